/*
 * Follows the same flow as the GIF container but for TileEntityPicFrame, writing straight into the
 * tile's public fields instead of through setters. Only control ID 0 is handled. It copies the
 * URL, sizes, render distance, offsets, rotation and the frame, look-at-player, asset and flip
 * flags, then calls updateBlock once every field is set. Unlike the GIF form, look-at-player is
 * split into horizontal and vertical keys, and a useAssets flag is also read.
 */
package com.elvelix.metawarputils.client.gui.pictures;

import com.creativemd.creativecore.common.container.SubContainer;
import com.elvelix.metawarputils.common.tiles.pictures.TileEntityPicFrame;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class SubContainerPic extends SubContainer {
   public TileEntityPicFrame frame;

   public SubContainerPic(TileEntityPicFrame frame, EntityPlayer player) {
      super(player);
      this.frame = frame;
   }

   public void createControls() {
   }

   @Override
   public void onGuiPacket(int controlID, NBTTagCompound nbt, EntityPlayer player) {
      if (controlID == 0) {
         this.frame.url = nbt.func_74779_i("url");
         this.frame.sizeX = nbt.func_74760_g("x");
         this.frame.sizeY = nbt.func_74760_g("y");
         this.frame.renderDistance = nbt.func_74762_e("render");
         // For players outside creative mode, the offset is capped at 9, so 12 is stored as 9. The
         // cast back to byte is needed because Math.min makes the conditional an int.
         this.frame.posX = (byte)(player.field_71075_bZ.field_75098_d ? nbt.func_74771_c("posX") : Math.min(nbt.func_74771_c("posX"), 9));
         this.frame.posY = (byte)(player.field_71075_bZ.field_75098_d ? nbt.func_74771_c("posY") : Math.min(nbt.func_74771_c("posY"), 9));
         this.frame.rotation = nbt.func_74771_c("rotation");
         this.frame.visibleFrame = nbt.func_74767_n("visibleFrame");
         this.frame.lookAtPlayerHorizontal = nbt.func_74767_n("lookAtPlayerHorizontal");
         this.frame.lookAtPlayerVertical = nbt.func_74767_n("lookAtPlayerVertical");
         this.frame.useAssets = nbt.func_74767_n("useAssets");
         this.frame.flippedX = nbt.func_74767_n("flippedX");
         this.frame.flippedY = nbt.func_74767_n("flippedY");
         this.frame.updateBlock();
      }
   }
}

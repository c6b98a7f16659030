/*
 * Applies the settings sent from a GIF frame's GUI to the bound TileGifFrame. Control ID 0 carries
 * the whole form in one compound: the URL, float sizes, byte offsets and rotation, boolean flags
 * and an int render distance are copied through setters. updateBlock is called last, so it sees
 * every new value. Any other control ID is ignored.
 */
package com.elvelix.metawarputils.client.gui.pictures;

import com.creativemd.creativecore.common.container.SubContainer;
import com.elvelix.metawarputils.common.tiles.pictures.TileGifFrame;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class SubContainerGif extends SubContainer {
   private final TileGifFrame frame;

   public SubContainerGif(TileGifFrame frame, EntityPlayer player) {
      super(player);
      this.frame = frame;
   }

   public void createControls() {
   }

   @Override
   public void onGuiPacket(int controlID, NBTTagCompound nbt, EntityPlayer player) {
      switch (controlID) {
         case 0:
            this.frame.setUrl(nbt.func_74779_i("url"));
            this.frame.setSizeX(nbt.func_74760_g("x"));
            this.frame.setSizeY(nbt.func_74760_g("y"));
            boolean creative = player.field_71075_bZ.field_75098_d;
            // Unless the player is in creative mode, offsets are capped only from above. For
            // example, posX 15 becomes 9, while -20 passes through unchanged.
            this.frame.setPosX(creative ? nbt.func_74771_c("posX") : (byte)Math.min(nbt.func_74771_c("posX"), 9));
            this.frame.setPosY(creative ? nbt.func_74771_c("posY") : (byte)Math.min(nbt.func_74771_c("posY"), 9));
            this.frame.setRotation(nbt.func_74771_c("rotation"));
            this.frame.setFrameVisible(nbt.func_74767_n("visibleFrame"));
            this.frame.setLookAtPlayer(nbt.func_74767_n("lookAtPlayer"));
            this.frame.setFlippedX(nbt.func_74767_n("flippedX"));
            this.frame.setFlippedY(nbt.func_74767_n("flippedY"));
            this.frame.setRenderDistance(nbt.func_74762_e("render"));
            this.frame.updateBlock();
      }
   }
}

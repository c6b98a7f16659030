/*
 * Hides the Waila tooltip for picture and GIF frames whose tile reports the frame as not visible,
 * unless ItemGoggles.hasGoggles is true for the client player.
 */
package com.elvelix.metawarputils.client;

import com.elvelix.metawarputils.common.blocks.pictures.BlockGifFrame;
import com.elvelix.metawarputils.common.blocks.pictures.BlockPicFrame;
import com.elvelix.metawarputils.common.items.ItemGoggles;
import com.elvelix.metawarputils.common.tiles.pictures.IFrameTile;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import mcp.mobius.waila.overlay.RayTracing;

import net.darkhax.wailaevents.event.WailaRenderEvent;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;

public class WailaEvents {

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void preRenderEvent(WailaRenderEvent.Pre event) {
        if (RayTracing.instance().getTarget() == null) return;

        MovingObjectPosition mop = RayTracing.instance().getTarget();

        if (mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            Block block = Minecraft.func_71410_x().field_71441_e.func_147439_a(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);

            // The tile is looked up only once the block is known to be one of the two frame types.
            if (block instanceof BlockGifFrame || block instanceof BlockPicFrame) {
                TileEntity tile = Minecraft.func_71410_x().field_71441_e.func_147438_o(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
                // With goggles the event is left untouched, so the tooltip shows even for hidden
                // frames.
                if (tile instanceof IFrameTile && !ItemGoggles.hasGoggles(Minecraft.func_71410_x().field_71439_g)) {
                    // Cancels when the frame is not visible and leaves the event uncancelled when
                    // it is, so the tooltip follows the frame's visibility.
                    event.setCanceled(!((IFrameTile) tile).isFrameVisible());
                }
            }
        }
    }
}

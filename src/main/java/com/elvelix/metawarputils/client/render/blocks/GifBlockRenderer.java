/*
 * Reuses all of the picture frame's block drawing and only reports the GIF render id from
 * ClientProxy.
 */
package com.elvelix.metawarputils.client.render.blocks;

import com.elvelix.metawarputils.client.ClientProxy;

/** The GIF frame's block renderer: the same frame as a picture's. */
public class GifBlockRenderer extends PicBlockRenderer {

    @Override
    public int getRenderId() {
        return ClientProxy.renderGif;
    }
}

/*
 * Contract letting a picture tile report whether its frame is visible.
 */
package com.elvelix.metawarputils.common.tiles.pictures;

public interface IFrameTile {
    boolean isFrameVisible();
}

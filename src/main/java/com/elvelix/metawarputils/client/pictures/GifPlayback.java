/*
 * Keeps one playback clock per caller. The time an animation is first passed in becomes its start,
 * so switching to another animation restarts it from its first frame.
 */
package com.elvelix.metawarputils.client.pictures;

public class GifPlayback {
   private GifAnimation animation;
   private long startedAtNanos;

   public int getTexture(GifAnimation animation, long timeNanos) {
      if (this.animation != animation) {
         this.animation = animation;
         this.startedAtNanos = timeNanos;
      }

      return animation.getTexture(timeNanos - this.startedAtNanos);
   }
}

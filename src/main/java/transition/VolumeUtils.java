/*
 * Returns the lowest volume index allowed for the music stream.
 */
package transition;

import android.media.AudioManager;

public final class VolumeUtils {
   public static int getMinVolume(AudioManager manager) {
      return manager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
   }
}

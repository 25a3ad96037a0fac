/*
 * Static helper that creates an AudioFocusRequest.Builder for a given focus-gain type.
 */
package audio;

import android.media.AudioFocusRequest;

public abstract class AudioFocusRequests {
  public static AudioFocusRequest.Builder newBuilder(int focusGain) {
    return new AudioFocusRequest.Builder(focusGain);
  }
}

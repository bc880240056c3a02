package app.preview;

import android.view.View;

/**
 * Playback, speed, text size and jump commands; togglePlayback and togglePlaybackWithControls
 * return true when they start scrolling.
 */
public interface ScrollControls {
    void startTemporarySpeed();
    void decreaseScrollSpeed(View view);
    boolean togglePlaybackWithControls();
    void scrollUp();
    void toggleControls();
    void scrollToPreviousLine();
    void onEndOfText();
    void scrollToTop();
    void scrollDown();
    void increaseScrollSpeed(View view);
    void pauseScrolling();
    void scrollToNextLine();
    void increaseTextSize();
    void endTemporarySpeed();
    boolean togglePlayback();
    void decreaseTextSize();
}

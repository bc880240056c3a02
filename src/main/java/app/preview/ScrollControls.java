package app.preview;

import android.view.View;

/**
 * Playback, speed and orientation commands; isScrolling and isMirrored report current state.
 */
public interface ScrollControls {
    void resume();
    void decreaseScrollSpeed(View view);
    boolean isScrolling();
    void hide();
    void toggle();
    void scrollToEnd();
    void onEndOfText();
    void stop();
    void show2();
    void increaseScrollSpeed(View view);
    void scrollToTop();
    void pause();
    void reset();
    void flip();
    boolean isMirrored();
    void refresh();
}

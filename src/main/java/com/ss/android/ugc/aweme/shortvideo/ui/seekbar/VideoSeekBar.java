package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The feed's play progress bar. Dragging can be turned off (the bar then only shows progress),
 * the progress track can be hidden, and a paused look dims the bar.
 */
public class VideoSeekBar extends SeekBar {
    private boolean draggingDisabled;
    private boolean progressEnabled = true;
    private boolean paused;

    public VideoSeekBar(Context context) {
        super(context);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }

    /** True: touches no longer move the bar. */
    public void setDraggingDisable(boolean disable) {
        this.draggingDisabled = disable;
    }

    public boolean isDraggingDisabled() {
        return draggingDisabled;
    }

    /** False hides the played part of the track. */
    public void setProgressEnabled(boolean enabled) {
        this.progressEnabled = enabled;
        getProgressDrawable().setAlpha(enabled ? 255 : 0);
    }

    public boolean isProgressEnabled() {
        return progressEnabled;
    }

    /** Shows the bar dimmed while the video is paused. */
    public void showPaused(boolean paused) {
        this.paused = paused;
        setAlpha(paused ? 0.6f : 1f);
    }

    public boolean isPaused() {
        return paused;
    }

    /** Back to an empty bar (no progress, nothing buffered, not paused) for the next video. */
    public void reset2() {
        setProgress(0);
        setSecondaryProgress(0);
        showPaused(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggingDisabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}

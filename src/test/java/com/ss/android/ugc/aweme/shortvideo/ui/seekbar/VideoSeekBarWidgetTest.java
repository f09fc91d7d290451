package com.ss.android.ugc.aweme.shortvideo.ui.seekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feed's seek bar while the video buffers: shown even for short videos, then hidden again. */
@RunWith(RobolectricTestRunner.class)
public class VideoSeekBarWidgetTest {

    @Test
    public void bufferingShowsTheBarAndItsEndHidesItForShortVideosUnlessAnAdShows() {
        VideoSeekBarWidget widget = new VideoSeekBarWidget(RuntimeEnvironment.getApplication(), null);

        widget.updateBufferingState(true);
        assertTrue(widget.getBuffering());
        assertEquals(View.VISIBLE, widget.getMSeekBar().getVisibility());

        // No duration known yet: shorter than the 30 s threshold.
        widget.updateBufferingState(false);
        assertEquals(View.GONE, widget.getMSeekBar().getVisibility());

        widget.setDisplayingForAd(true);
        widget.updateBufferingState(true);
        widget.updateBufferingState(false);
        assertEquals(View.VISIBLE, widget.getMSeekBar().getVisibility());
    }
}

/*
 * Watches video playback progress for a raw ad and reveals the ad detail layout at set points.
 * RecommendFeedPanel creates one listener per rebuild of the detail view and attaches it to the
 * video seek bar. Each listener keeps its own two one-shot flags, so for that listener the
 * play-valid report, the reveal and the colour change each happen at most once.
 */
package app.feed.panel;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.ready.AwemeRawAd;
import car.client.core.main.app.ad.AdEventLogger;

public class AdProgressListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set once the detail layout has been made visible and the play-valid track reported; nothing
     * resets it.
     */
    private boolean buttonShown;
    /**
     * Set once the ad's learn-more background colour has been applied; nothing resets it.
     */
    private boolean buttonColorShown;
    private final Aweme aweme;
    private final int showButtonSeconds;
    private final FrameLayout layout;
    private final int showButtonColorSeconds;

    public AdProgressListener(RecommendFeedPanel feedPanel, Aweme aweme, int showButtonSeconds,
                              FrameLayout adDetailView, int showButtonColorSeconds) {
        this.aweme = aweme;
        this.showButtonSeconds = showButtonSeconds;
        this.layout = adDetailView;
        this.showButtonColorSeconds = showButtonColorSeconds;
        buttonShown = false;
        buttonColorShown = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.i("RecommendFragmentPanel", "ad show");
        AwemeRawAd awemeRawAd = aweme.getAwemeRawAd();
        if (awemeRawAd != null) {
            // progress is compared in milliseconds against the thresholds given in seconds
            if(progress > showButtonSeconds * 1000 && !buttonShown) {
                buttonShown = true;
                AdEventLogger.INSTANCE.reportTrack("play_valid", awemeRawAd.getEffectivePlayTrackUrlList(), awemeRawAd.getCreativeId(), awemeRawAd.getLogExtra());
                layout.setVisibility(View.VISIBLE);
            } else if (progress > showButtonColorSeconds * 1000 && !buttonColorShown) {
                buttonColorShown = true;
                // Color.parseColor throws IllegalArgumentException when the string is not a colour
                // it can parse.
                layout.setBackgroundColor(Color.parseColor(awemeRawAd.getLearnMoreBgColor()));
            }
        }
    }

    /**
     * Touch tracking needs no handling, because only progress values drive the reveal.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Every public log method builds its extra with buildLogExtra, may add fields to it, and ends in
 * logEvent. logEvent looks up the raw ad, works out the group and creative ids and calls
 * AdLogHelper.doAdEvent. The class keeps no state beyond its constants, so calls are independent
 * and may come in any order.
 */
package app.log2;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.log.AdLogHelper;
import app.feed.ready.AwemeRawAd;

/**
 * Event log of the raw ads shown in the feed: each call is sent through {@link AdLogHelper} under
 * the "draw_ad" tag with the ad's creative id, log extra and group id. Awemes that are not raw ads
 * log nothing.
 */
public class RawAdLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final String TAG = "draw_ad";
    private static final String DEBUG_TAG = "feedRawAdLog";

    private RawAdLogger() {
    }

    /**
     * Gives null unless the aweme is non-null and marked as a raw ad; logEvent returns on that
     * null, which is how non-ads end up logging nothing.
     */
    private static AwemeRawAd rawAd(Aweme aweme) {
        if (aweme == null || !aweme.isRawAd()) {
            return null;
        }
        return aweme.getAwemeRawAd();
    }

    /** The extra of an ad event: the ad's log extra, marked as an ad event; label is only logged. */
    public static JSONObject buildLogExtra(Context context, Aweme aweme, String label) {
        // String.valueOf writes a null label as "null"; this debug line is the only place the
        // label goes.
        Log.d(DEBUG_TAG, String.valueOf(label));
        JSONObject extra = new JSONObject();
        AwemeRawAd ad = rawAd(aweme);
        try {
            // is_ad_event is set even when there is no ad, so a non-ad still gets
            // {"is_ad_event":"1"}; log_extra is added only when the ad has one.
            extra.put("is_ad_event", "1");
            if (ad != null && ad.getLogExtra() != null) {
                extra.put("log_extra", ad.getLogExtra());
            }
        } catch (JSONException ignored) {
        }
        return extra;
    }

    public static void logEvent(Context context, String label, Aweme aweme, JSONObject extra) {
        AwemeRawAd ad = rawAd(aweme);
        if (ad == null) {
            return;
        }
        Long groupId = null;
        try {
            // The group id falls back to the aid when it is null. Text that cannot be parsed,
            // including a null aid, leaves groupId null and the event is still sent; "6812" gives
            // 6812L.
            groupId = Long.parseLong(aweme.getGroupId() != null ? aweme.getGroupId() : aweme.getAid());
        } catch (NumberFormatException ignored) {
        }
        String creativeId = ad.getCreativeId() == null ? null : String.valueOf(ad.getCreativeId());
        // The label given here becomes the event label; the debug strings passed by callers never
        // reach it.
        AdLogHelper.doAdEvent(TAG, label, extra, creativeId, groupId, null);
    }

    private static void logSimple(Context context, Aweme aweme, String label, String debug) {
        logEvent(context, label, aweme, buildLogExtra(context, aweme, debug));
    }

    public static void logAvatarClick(Context context, Aweme aweme) {
        logSimple(context, aweme, "photo", "raw ad avatar click");
    }

    public static void logAdClick(Context context, Aweme aweme) {
        logSimple(context, aweme, "ad_click", "raw ad ad click");
    }

    public static void logOtherClick(Context context, Aweme aweme) {
        logSimple(context, aweme, "otherclick", "raw ad other click");
    }

    public static void logClick(Context context, Aweme aweme) {
        logSimple(context, aweme, "click", "raw ad click");
    }

    /**
     * refer is added next to is_ad_event and log_extra, and the label stays "click", so this is
     * logClick with one extra field.
     */
    public static void logClickWithRefer(Context context, Aweme aweme, String refer) {
        JSONObject extra = buildLogExtra(context, aweme, "raw ad click " + refer);
        try {
            extra.put("refer", refer);
        } catch (JSONException ignored) {
        }
        logEvent(context, "click", aweme, extra);
    }

    public static void logShow(Context context, Aweme aweme) {
        logSimple(context, aweme, "show", "raw ad show");
    }

    public static void logPlayStart(Context context, Aweme aweme, int resumeCount) {
        // A duration of -1 tells logPlay to leave the duration field out.
        logPlay(context, aweme, "play", -1L, resumeCount);
    }

    public static void logPlayOver(Context context, Aweme aweme, long duration, int resumeCount) {
        logPlay(context, aweme, "play_over", duration, resumeCount);
    }

    public static void logPlayBreak(Context context, Aweme aweme, long duration, int resumeCount) {
        logPlay(context, aweme, "play_break", duration, resumeCount);
    }

    private static void logPlay(Context context, Aweme aweme, String label, long duration, int resumeCount) {
        JSONObject extra = buildLogExtra(context, aweme, "raw ad " + label);
        try {
            // Only negative durations are left out, so 0 is logged; resume_count is always added.
            // logPlayOver(ctx, a, 1500, 2) sends play_over with duration 1500 and resume_count 2.
            if (duration >= 0) {
                extra.put("duration", duration);
            }
            extra.put("resume_count", resumeCount);
        } catch (JSONException ignored) {
        }
        logEvent(context, label, aweme, extra);
    }
}

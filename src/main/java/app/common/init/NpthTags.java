package app.common.init;

import com.bytedance.crash.Npth;

import java.util.Collections;

/**
 * The live SDK's crash-report tags, kept by the crash reporter (Npth) so that a crash report tells
 * whether it happened while launching, in a live activity or with an AB-test dialog shown.
 */
public class NpthTags {
    public static final String TAG_LAUNCH = "live_launch";
    public static final String TAG_AB_TEST_DIALOG = "live_ab_test_dialog";
    public static final String TAG_LIVE_ACTIVITY = "live_activity";

    public static void setLaunchTag(boolean value) {
        Npth.addTags(Collections.singletonMap(TAG_LAUNCH, value));
    }

    public static void setAbTestDialogTag(boolean value) {
        Npth.addTags(Collections.singletonMap(TAG_AB_TEST_DIALOG, value));
    }

    public static void setLiveActivityTag(boolean value) {
        Npth.addTags(Collections.singletonMap(TAG_LIVE_ACTIVITY, value));
    }
}

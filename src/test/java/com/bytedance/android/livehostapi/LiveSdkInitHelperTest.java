/*
 * Tests the init flags of LiveSdkInitHelper, read from a JSON object stored in SharedPreferences
 * under LIVE_SDK_INIT_DURATION_OPT. The first call that parses the JSON keeps it in the static
 * initConfig, and later calls answer from that. Unparsable JSON is not kept, reads as the flags
 * off, and is tried again on the next call.
 */
package com.bytedance.android.livehostapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveSdkInitHelperTest {
    private Context context;

    /**
     * Opens the preferences file the helper reads, so each test can write the stored config
     * itself.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("garvinia_sdk_shared_pref_cache", Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // initConfig is static and outlives a test, so it is cleared first; otherwise a config
        // cached by the other test would answer instead of the stored JSON.
        LiveSdkInitHelper.initConfig = null;
    }

    @Test
    public void flagsComeFromTheCachedInitConfigReadOnce() {
        prefs().edit().putString(LiveSdkInitHelper.LIVE_SDK_INIT_DURATION_OPT,
                "{\"enable_setting_opt\":true,\"enable_launcher_opt\":false}").commit();

        assertTrue(LiveSdkInitHelper.isEnableSettingOpt(context));
        assertFalse(LiveSdkInitHelper.isEnableLauncherOpt(context));
        // A flag that the config does not name is off.
        assertFalse(LiveSdkInitHelper.isEnableServiceOpt(context));

        // Once read, the config is kept: a later change of the stored JSON is not seen.
        prefs().edit().putString(LiveSdkInitHelper.LIVE_SDK_INIT_DURATION_OPT,
                "{\"enable_setting_opt\":false,\"enable_service_opt\":true}").commit();
        assertTrue(LiveSdkInitHelper.isEnableSettingOpt(context));
        assertFalse(LiveSdkInitHelper.isEnableServiceOpt(context));
    }

    @Test
    public void missingOrBrokenConfigTurnsEveryFlagOffAndIsReadAgainLater() {
        prefs().edit().putString(LiveSdkInitHelper.LIVE_SDK_INIT_DURATION_OPT, "not json").commit();
        assertFalse(LiveSdkInitHelper.isEnableSettingOpt(context));
        assertFalse(LiveSdkInitHelper.isEnableLauncherOpt(context));

        // Nothing was cached, so a config stored later is picked up.
        prefs().edit().putString(LiveSdkInitHelper.LIVE_SDK_INIT_DURATION_OPT,
                "{\"enable_launcher_opt\":true}").commit();
        assertTrue(LiveSdkInitHelper.isEnableLauncherOpt(context));
    }
}

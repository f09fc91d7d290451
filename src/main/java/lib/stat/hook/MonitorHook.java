package lib.stat.hook;

import app.patch6.PrivacyPolicyHelper;
import hook.api.HookListener;

/**
 * The monitor's hook (MonitorOptions.hooks). It is restricted, and then not installed outside
 * debug builds, until the user has agreed to the privacy policy.
 */
public class MonitorHook implements HookListener {
    public boolean isRestricted() {
        return !PrivacyPolicyHelper.agreed;
    }
}

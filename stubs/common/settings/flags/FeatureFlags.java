// Stand-in for the maker's settings library feature switch (outside code,
// common.settings.flags.FeatureFlags): the app only reads whether the switch is on. No settings
// service stands behind it here, so it is off.
package common.settings.flags;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return false;
    }
}

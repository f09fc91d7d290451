package jsbridge.permission;

/**
 * The default bodies of {@link LynxModule2} for listeners that do not write their own: a call that
 * failed before any timeline was recorded is reported as a failure with no timeline.
 */
public final class LynxModuleDefaults {
    private LynxModuleDefaults() {
    }

    public static void onCallFailedWithoutTimeline(LynxModule2 module, String source, String methodName, int status, String message) {
        module.onCallFailed(source, methodName, status, message, null);
    }
}

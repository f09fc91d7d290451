/*
 * A stateless singleton ICrashCallback whose onCrash ignores its arguments. CrashReportTask
 * registers it for ANR crashes.
 */
package app.startup.tasks;

/**
 * NPTH ANR 监听器占位实现。
 */
public final class NoopCrashCallback implements com.bytedance.crash.ICrashCallback {

    public static final NoopCrashCallback INSTANCE = new NoopCrashCallback();

    private NoopCrashCallback() {
    }

    @Override
    public final void onCrash(com.bytedance.crash.CrashType type, String message, Thread thread) {
    }
}

// Replaces the maker's crash-report SDK's crash listener (com.bytedance.crash.ICrashCallback).
package com.bytedance.crash;

public interface ICrashCallback {
    void onCrash(CrashType type, String message, Thread thread);
}

// Replaces the maker's crash-report SDK's crash kinds (com.bytedance.crash.CrashType).
package com.bytedance.crash;

public enum CrashType {
    JAVA, LAUNCH, NATIVE, ANR, CUSTOM_JAVA, ALL
}

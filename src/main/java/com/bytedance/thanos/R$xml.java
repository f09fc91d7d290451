/*
 * Holds the integer resource id for one XML resource as a compile-time constant.
 */
package com.bytedance.thanos;

public final class R$xml {
    public static final int thanos_file_paths = 2132082694;
}

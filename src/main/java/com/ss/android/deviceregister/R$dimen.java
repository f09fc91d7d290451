/*
 * Holds two dimension resource ids as int constants; height sorts before width, so it takes the
 * lower value.
 */
package com.ss.android.deviceregister;

public final class R$dimen {
    public static final int mohist_utility_large_pad_min_width = 2131165482;
    public static final int mohist_utility_large_pad_min_height = 2131165481;
}

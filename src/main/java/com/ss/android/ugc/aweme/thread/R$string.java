/*
 * Holds the generated resource id for the app name string.
 */
package com.ss.android.ugc.aweme.thread;

public final class R$string {
    public static final int app_name = 2131820681;
}

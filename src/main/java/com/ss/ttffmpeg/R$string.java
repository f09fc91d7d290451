/*
 * Holds the generated integer resource ID for the app-name string.
 */
package com.ss.ttffmpeg;

public final class R$string {
    public static final int app_name = 2131820681;
}

/*
 * Holds the integer resource ID constant for the app_name string.
 */
package com.garvinia.monitor.webview.monitor.services.mapping;

public final class R$string {

    public static final int app_name = 2131820681;
}

/*
 * Turns a screen-type string into an int via StateParser.parseInt, passing 0 as its second
 * argument.
 */
package app.live.util;

import ext.sdk.thanos.common.util.StateParser;

public final class ScreenTypeUtils {
    private ScreenTypeUtils() {
    }

    public static int parseScreenType(String screenType) {
        return StateParser.parseInt(screenType, 0);
    }
}

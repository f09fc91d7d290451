package app.live.util;

public final class ScreenTypeUtils {
    private ScreenTypeUtils() {
    }

    public static int parseScreenType(String screenType) {
        if (screenType == null) {
            return 0;
        }
        try {
            return Integer.parseInt(screenType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

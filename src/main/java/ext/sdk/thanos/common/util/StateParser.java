package ext.sdk.thanos.common.util;

/**
 * Number parsing of the hot-update (thanos) records, with a default for text that is no number.
 */
public final class StateParser {
    private StateParser() {
    }

    public static int parseInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(String text, long defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** An install state of a "before_after" record; 0 (no state) for anything else. */
    public static int parseState(String text) {
        return parseInt(text, 0);
    }
}

package patch.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the static redirect hook and the patcher's text check.
 */
public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Whether the text is null or has no characters. */
    public static boolean empty(String text) {
        return text == null || text.length() == 0;
    }
}

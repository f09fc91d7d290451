package app.base.log;

import com.bytedance.common.utility.Logger;

/**
 * The log of the live drawer's events.
 */
public final class DrawerEventListener {
    private DrawerEventListener() {
    }

    public static void log(String msg, String tag) {
        Logger.i(tag, msg);
    }
}

/*
 * Thin static wrapper that forwards a tag and message to the utility Logger at debug level.
 */
package app.core2;

import com.bytedance.common.utility.Logger;

public class LogUtils {

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }

}

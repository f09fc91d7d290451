/*
 * Creates, when the class loads, one shared Handler bound to the main looper, kept in a static
 * field for posting work to the main thread.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;

public class MainHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile Handler mainHandler;

    static {
        new HashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}

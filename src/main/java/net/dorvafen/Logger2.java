/*
 * ILogger with only a no-argument constructor and the static patch hook field.
 */
package net.dorvafen;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ml.ILogger;

public class Logger2 implements ILogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Logger2() {
    }
}

/*
 * Holds how the app was launched in one volatile static field that any thread can read or set; it
 * starts as NormalStart, and each type carries an int code.
 */
package app.startup;

import com.meituan.robust.ChangeQuickRedirect;

public class AppStart {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile StartType startType = StartType.NormalStart;

    public enum StartType {
        NormalStart(-1),
        ColdStart(0),
        HotStart(1),
        WarmStart(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        public final int value;

        private StartType(int value) {
            this.value = value;
        }
    }
}

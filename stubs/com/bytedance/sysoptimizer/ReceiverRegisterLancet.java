// Replaces the code-weaving hook class of the receiver-registration workaround
// (com.bytedance.sysoptimizer.ReceiverRegisterLancet): the patch redirect that woven code reads and
// the handler, on a thread of its own, that receivers are dispatched on.
package com.bytedance.sysoptimizer;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

public class ReceiverRegisterLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Handler sReceiverHandler;

    static {
        HandlerThread thread = new HandlerThread("receiver-register");
        thread.start();
        sReceiverHandler = new Handler(thread.getLooper());
    }
}

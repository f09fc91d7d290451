/*
 * Context condition whose check answer comes from InviteSuccessConsumer.nonBlank on the given
 * context, unless the patch hook supplies one. The MonitorSettings passed to the constructor is
 * not kept.
 */
package app.task.callback2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logsender.condition.ContextCondition;

public class ContextChecker implements ContextCondition {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ContextChecker(MonitorSettings monitorSettings) {
    }

    @Override
    public boolean check(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 103663);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : InviteSuccessConsumer.nonBlank(context);
    }
}

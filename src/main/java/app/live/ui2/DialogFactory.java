/*
 * Lazily created, process-wide factory that hands out CommonDialog builders through the
 * DialogBuilder2 interface. createBuilder fixes the type at 0, the common horizontal layout, and
 * createBuilderWithType passes any type on to the CommonDialog constructor, which maps it to a
 * layout. Each call returns a fresh builder with its own params.
 */
package app.live.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets another thread that reads a non-null instance also see it fully constructed.
     */
    public static volatile DialogFactory instance;

    /**
     * Setters return the builder for chaining; show builds the dialog and displays it in one step.
     */
    public interface DialogBuilder2 {
        DialogBuilder2 setButton(int index, int textId, DialogInterface.OnClickListener onClickListener);

        DialogBuilder2 setCancelable2(boolean cancelable);

        DialogBuilder2 setCanceledOnTouchOutside2(boolean canceledOnTouchOutside);

        DialogBuilder2 setMessage(int i);

        DialogBuilder2 setMessage(CharSequence charSequence);

        DialogBuilder2 setOnCancelListener2(DialogInterface.OnCancelListener onCancelListener);

        DialogBuilder2 setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

        DialogBuilder2 setOnShowListener2(DialogInterface.OnShowListener onShowListener);

        DialogBuilder2 setTitle(int i);

        Dialog show();
    }

    public DialogFactory() {
    }

    /**
     * The first unsynchronized check avoids the lock once the instance exists; the second check,
     * inside the lock, stops two racing threads from each creating one.
     */
    public static DialogFactory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87262);
        if (proxy.isSupported) {
            return (DialogFactory) proxy.result;
        }
        if (instance == null) {
            synchronized (DialogFactory.class) {
                if (instance == null) {
                    instance = new DialogFactory();
                }
            }
        }
        return instance;
    }

    public DialogBuilder2 createBuilder(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 87263);
        if (proxy.isSupported) {
            return (DialogBuilder2) proxy.result;
        }
        return new CommonDialog.Builder(context, 0);
    }

    /**
     * The type is not validated. For example, 12 falls back to the common horizontal layout, and
     * bindViews then hides its button container.
     */
    public DialogBuilder2 createBuilderWithType(Context context, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, this, changeQuickRedirect, false, 87261);
        if (proxy.isSupported) {
            return (DialogBuilder2) proxy.result;
        }
        return new CommonDialog.Builder(context, i);
    }
}

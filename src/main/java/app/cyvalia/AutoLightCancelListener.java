/*
 * Cancel-button handler for the auto-light confirmation dialog: a click only dismisses the dialog,
 * leaving the setting and the list as they were.
 */
package app.cyvalia;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoLightCancelListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoLightCancelListener(CyvaLiaAutoLightAdapter.AutoLightViewHolder autoLightViewHolder) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When PatchProxy reports the call as supported, this method returns here and the dismiss
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this,
                changeQuickRedirect, false, 34205).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}

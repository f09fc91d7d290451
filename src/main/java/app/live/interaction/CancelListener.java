/*
 * Forwards a cancel of the dialog it is attached to into ProfileDialog.onMuteToastClick for its
 * host, tagged with the string "cancel".
 */
package app.live.interaction;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProfileDialog host;

    public CancelListener(ProfileDialog host2) {
        this.host = host2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The forward runs only when Robust's PatchProxy reports that no patch took over this
        // call.
        if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 42673).isSupported) {
            ProfileDialog.onMuteToastClick(this.host, "cancel");
        }
    }
}

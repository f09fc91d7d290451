/*
 * Click listener for the profile card's report view that passes each click delivered to
 * onDebouncedClick on to the dialog's report handler.
 */
package app.live.interaction;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCardAltClickListener extends DebouncedClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ProfileDialog dialog;

    public PersonalCardAltClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42670).isSupported) {
            return;
        }
        // The click is handled by the dialog's static report handler, unless a patch has already
        // handled it.
        ProfileDialog.onReportClick(dialog);
    }
}

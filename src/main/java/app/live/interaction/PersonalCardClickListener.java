/*
 * Click listener for the profile card's report view that passes each click delivered to
 * onDebouncedClick on to the dialog's report handler.
 */
package app.live.interaction;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PersonalCardClickListener extends DebouncedClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ProfileDialog dialog;

    public PersonalCardClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42669).isSupported) {
            return;
        }
        // Same report handler as the other report listener, but behind a different patch check.
        ProfileDialog.onReportClick(dialog);
    }
}

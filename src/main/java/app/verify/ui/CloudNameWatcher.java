/*
 * Re-checks the name-verification submit button after every edit to the name field by calling the
 * fragment's static updateSubmitState. A supported Robust patch can take over the call instead.
 */
package app.verify.ui;

import android.text.Editable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.util.SimpleTextWatcher;

public class CloudNameWatcher extends SimpleTextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final NameVerifyFragment fragment;

    /**
     * The fragment must already have bound its views, because the update reads both text fields
     * and the button.
     */
    public CloudNameWatcher(NameVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10226).isSupported) {
            return;
        }
        NameVerifyFragment.updateSubmitState(this.fragment);
    }
}

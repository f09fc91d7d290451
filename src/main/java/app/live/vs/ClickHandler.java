/*
 * A View.OnClickListener with a static PatchProxy redirect field; PopupController.PopupEntry takes
 * one in its constructor.
 */
package app.live.vs;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class ClickHandler implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
    }
}

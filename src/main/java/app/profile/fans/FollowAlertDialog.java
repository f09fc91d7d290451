/*
 * Shows a follow confirmation dialog in the login_dialog style, with a diag_sure button that
 * dismisses it. The constructor sets the content view before looking up the button and the text
 * view, so setFollowHint works as soon as the dialog is built. setFollowHint joins two formatted
 * strings, the followed user's name and the order count, into the thumb-up text view.
 */
package app.profile.fans;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class FollowAlertDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener sureClickListener;
    public TextView thumbUpContent;

    public FollowAlertDialog(Context context) {
        super(context, R.style.login_dialog);
        this.sureClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138368).isSupported) {
                    return;
                }
                // Only a click on diag_sure dismisses the dialog, and clicks on any other view are
                // ignored.
                if (view.getId() == R.id.diag_sure) {
                    FollowAlertDialog.this.dismiss();
                }
            }
        };
        setContentView(R.layout.dialog_follow_alert_new);
        findViewById(R.id.diag_sure).setOnClickListener(this.sureClickListener);
        this.thumbUpContent = (TextView) findViewById(R.id.diag_thumb_up_content);
    }

    /** Shows whom the user just followed and as which follower (orderCount). */
    public void setFollowHint(String username, String orderCount) {
        Context context = getContext();
        // Two formatted strings are simply joined, so any spacing between them has to come from
        // the string resources.
        this.thumbUpContent.setText(context.getString(R.string.follow_hint_txt1, username)
                + context.getString(R.string.follow_hint_txt2, orderCount));
    }
}

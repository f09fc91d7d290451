/*
 * Dialog showing a loading animation and optional message text, whose show and dismiss act only
 * while the owner Activity exists and is not finishing.
 */
package app.live.interaction;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView;

public class RedEnvelopeDialog extends Dialog {
    public DoubleColorBallAnimationView loadingView;
    public TextView messageView;

    public String message;

    public RedEnvelopeDialog(Activity context) {
        super(context, R.style.garvinia_RedEnvelopeDialogStyle);
        // Makes getOwnerActivity return this Activity, which show and dismiss check.
        setOwnerActivity(context);
    }

    @Override
    public void dismiss() {
        Activity ownerActivity = this.getOwnerActivity();
        // While the Activity is finishing the call is skipped entirely, and the loading view stays
        // as it was.
        if(ownerActivity != null && !ownerActivity.isFinishing()) {
            try {
                // Exceptions from the underlying dismiss are swallowed, so the loading view is
                // still hidden afterwards.
                super.dismiss();
            } catch (Exception ignored) {
            }

            if(this.loadingView != null) {
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garvinia_live_record_share_save_dialog);
        loadingView = (DoubleColorBallAnimationView) this.findViewById(R.id.double_loading_view);
        loadingView.setVisibility(View.VISIBLE);
        messageView = (TextView)this.findViewById(R.id.text);

        // message must be assigned before onCreate runs, normally before the first show, or the
        // text keeps its layout value.
        if (message != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void show() {
        Activity ownerActivity = this.getOwnerActivity();
        if(ownerActivity != null && !ownerActivity.isFinishing()) {
            super.show();
            // Null before onCreate; after that, each show makes the animation visible again since
            // dismiss hid it.
            if(this.loadingView != null) {
                this.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

}

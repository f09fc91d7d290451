package app.profile.fans;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;

import app.user.follow.listener.FollowActionTask;

/**
 * Asks whether a follower should be removed from the own follower list: confirm runs the task
 * (which hands the user to the list's presenter to remove), cancel only closes the dialog.
 */
public class AbTestDialog extends Dialog {
    private final FollowActionTask onConfirm;

    public AbTestDialog(Activity activity, User user, FollowActionTask onConfirm) {
        super(activity, R.style.login_dialog);
        this.onConfirm = onConfirm;
        setContentView(R.layout.remove_follower_dialog);
        TextView message = findViewById(R.id.remove_follower_message);
        if (message != null && user != null && user.getNickname() != null) {
            message.setText(activity.getString(R.string.sure_remove_follower) + "\n" + user.getNickname());
        }
        findViewById(R.id.remove_follower_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.remove_follower_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (AbTestDialog.this.onConfirm != null) {
                    AbTestDialog.this.onConfirm.onComplete();
                }
            }
        });
    }
}

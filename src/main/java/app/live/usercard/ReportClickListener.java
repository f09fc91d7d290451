/*
 * Starts a report about the card's user on a debounced click. Reports from the comment area go to
 * the dialog's own comment-area report, and every other source goes to the report service.
 */
package app.live.usercard;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.base.service.IVSReportService;

import app.core.ServiceLocator;
import app.live.interaction.DebouncedClickListener;

public class ReportClickListener extends DebouncedClickListener {
    public final UserCardDialog dialog;

    public ReportClickListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (TextUtils.equals(this.dialog.reportSource, "comment_area")) {
            UserCardDialog.showCommentAreaReport(dialog);
        } else {
            // Hands the service the room, fragment, user and report context. The dialog is
            // dismissed only when report returns true, so a false result leaves the card open.
            if (ServiceLocator.getService(IVSReportService.class).report(this.dialog.room, this.dialog.fragment, this.dialog.userId, this.dialog.isOwner, this.dialog.reportExtra, this.dialog.user, this.dialog.reportScene, this.dialog.reportExtra2)) {
                this.dialog.dismiss();
            }
        }
    }
}

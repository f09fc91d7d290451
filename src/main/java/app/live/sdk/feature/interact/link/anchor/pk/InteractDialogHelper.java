/*
 * Handles an invite result: a non-null error is shown as an error toast using ContextHolder's
 * context, and the room and item are not read.
 */
package app.live.sdk.feature.interact.link.anchor.pk;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.base.ContextHolder;
import app.common.util.ErrorToaster;
import app.live.pk.holder.PkUserViewHolder;

public final class InteractDialogHelper {

    private InteractDialogHelper() {
    }

    public static void handleInviteResult(Room room, Throwable throwable, PkUserViewHolder.InviteItem item) {
        if (throwable != null) {
            ErrorToaster.showError(ContextHolder.context, throwable);
        }
    }
}

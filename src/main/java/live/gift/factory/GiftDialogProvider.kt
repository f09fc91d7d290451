/*
 * Implements the gift dialog factory by building a GiftAlertDialog from the room, user, presenter,
 * anchor ids, category and extra DataCenter. Nullable inputs are passed through unchanged.
 */
package live.gift.factory

import android.app.Dialog
import android.content.Context
import g.a.a.b.gift.presenter.PresenterMarker
import app.gift.view2.GiftDialogFactory
import app.user.model2.UserInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.gift.GiftAlertDialog

class GiftDialogProvider : GiftDialogFactory {
    override fun createGiftDialog(
        context: Context,
        room: Room,
        user: UserInfo?,
        presenter: PresenterMarker?,
        anchorId: Long,
        anchorLiveId: String?,
        anchorOwnerId: Long,
        category: String?,
        addlParams: DataCenter?,
    ): Dialog {
        // The arguments are positional, in the factory's parameter order, so the dialog
        // constructor must keep that same order.
        return GiftAlertDialog(
            context,
            room,
            user,
            presenter,
            anchorId,
            anchorLiveId,
            anchorOwnerId,
            category,
            addlParams
        )
    }
}

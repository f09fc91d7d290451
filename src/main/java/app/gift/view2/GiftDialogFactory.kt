/*
 * Single-method interface that builds a gift Dialog from a context, room, optional user, presenter
 * marker, anchor id and name, the sytaTo values and a DataCenter; it may return null.
 */
package app.gift.view2

import android.app.Dialog
import android.content.Context
import app.user.model2.UserInfo
import g.a.a.b.gift.presenter.PresenterMarker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

fun interface GiftDialogFactory {

    fun createGiftDialog(
        context: Context, room: Room, userInfo: UserInfo?,
        presenterMarker: PresenterMarker?,
        anchorId: Long,
        anchorName: String?,
        sytaToId: Long,
        sytaToLayout: String?,
        dataCenter: DataCenter?
    ): Dialog?

}

/*
 * Callback that, given a non-null chat group, opens that group's detail through the view model
 * with the stored context and message; a null group is ignored.
 */
package app.ktv.challenge.view

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.model.GroupInfo
import kotlin.jvm.internal.Lambda

class ShowMessageAction(
    private val widget: KtvGroupViewModel,
    private val context: Context,
    private val message: String
) : Lambda<Unit>(1), Function1<GroupInfo?, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(chatGroup: GroupInfo?) {
        if (PatchProxy.proxy(arrayOf(chatGroup), this, changeQuickRedirect, false, 79059).isSupported) {
            return
        }
        if (chatGroup != null) {
            // The numeric group id is turned into a string for showGroupDetail.
            widget.showGroupDetail(context, chatGroup.id.toString(), message)
        }
    }
}

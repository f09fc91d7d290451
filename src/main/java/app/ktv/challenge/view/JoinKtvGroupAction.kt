/*
 * Callback that, given a non-null chat group, asks the view model to join it. It forwards
 * sourceType, enterType and the status callback. A null group does nothing.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.model.GroupInfo
import kotlin.jvm.internal.Lambda

class JoinKtvGroupAction(
    private val widget: KtvGroupViewModel,
    private val sourceType: Int,
    private val enterType: Int,
    private val callback: Function1<Int, Unit>
) : Lambda<Unit>(1), Function1<GroupInfo?, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(chatGroup: GroupInfo?) {
        if (PatchProxy.proxy(arrayOf(chatGroup), this, changeQuickRedirect, false, 79053).isSupported) {
            return
        }
        if (chatGroup != null) {
            // The same id string fills two separate parameters of joinKtvGroup.
            val groupId = chatGroup.id.toString()
            widget.joinKtvGroup(
                sourceType,
                groupId,
                groupId,
                enterType,
                callback
            )
        }
    }
}

/*
 * Maps an API response carrying ElemListInfo into a list of NetworkIconItem for the toolbar's temp
 * area. For each usable element, it asks the presenter to build the icon item. It then attaches a
 * ToolbarBehavior built from the same element to that item in the behavior registry.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.ToolbarItem2.NetworkIconItem
import app.live.chatroom.proto.ElemListInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.toolbar.behavior.ToolbarBehavior
import app.toolbar.behavior.ToolbarBehaviorRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class ResourceListMapper<T, R>(@JvmField val presenter: TempAreaLoader) :
    Function<T, R> {
    override fun apply(apiResponse: T & Any): R {
        val response = apiResponse as ApiResponse<*>?
        val patch = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 46628)
        // If the redirect handles the call, its result is returned and no items are built.
        if (patch.isSupported) {
            return patch.result as R
        }
        val list = ArrayList<NetworkIconItem>()
        val elemListInfo = response?.data as ElemListInfo?
        val elems = elemListInfo?.elems
        // A null response, null data or null element list yields an empty list rather than an
        // error.
        if (elemListInfo != null && elems != null) {
            // At most maxShowCount entries are read: with 12 elems and maxShowCount 5, only
            // indices 0 to 4 are used. Entries skipped below still count toward that limit.
            val size: Int = Math.min(elems.size, if (elemListInfo != null) elemListInfo.maxShowCount.toInt() else 8)
            for (i in 0 until size) {
                val elemsBean = elems[i]
                    ?: continue
                val resource = elemsBean.resource ?: continue
                val networkItem: NetworkIconItem = presenter.createItem(resource.icon, resource.name, resource.description, elemsBean.itemId.toString(), elemsBean.elemType, elemsBean.elemId)
                list.add(networkItem)
                val behavior = ToolbarBehavior(
                    elemsBean.elemType,
                    presenter.context,
                    presenter.isPortrait,
                    elemsBean.itemId,
                    elemsBean.elemId,
                    resource.name,
                    resource.extra
                )
                // The registry comes from a static TempAreaLoader redirect when it reports
                // isSupported, otherwise from the presenter's own behaviorRegistry.
                val registryPatch = PatchProxy.proxy(arrayOf<Any?>(presenter), null, TempAreaLoader.changeQuickRedirect, true, 46644)
                (if (registryPatch.isSupported) registryPatch.result as ToolbarBehaviorRegistry else presenter.behaviorRegistry)
                    .attach(networkItem, behavior)
            }
        }
        return list as R
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

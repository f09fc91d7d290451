/*
 * Sends the search text for the current room to LinkAnchorApi.searchInvite, bound to the
 * presenter's lifetime, with SearchResultConsumer handling results and SearchErrorConsumer
 * handling errors. Unlike ApplyListPresenter, a null room does not stop the request; room id 0 is
 * sent instead.
 */
package app.live.interact.invite

import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class SearchPresenter(
        val room: Room?,
        view: InviteListView
) : InviteListPresenter(view) {

    fun searchInvite(input: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 15706).isSupported) {
            return
        }

        NetworkManager.getInstance().getService(LinkAnchorApi::class.java)
                .searchInvite(room?.id ?: 0L, input)
                .`as`(bindUntilDestroy())
                .subscribe(SearchResultConsumer<Any>(this), SearchErrorConsumer<Any>(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

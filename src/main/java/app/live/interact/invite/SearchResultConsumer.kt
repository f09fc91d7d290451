/*
 * Success path of SearchPresenter.searchInvite. It takes the users from the response, drops the
 * current user, and shows what remains in the InviteSearchFragment attached to the presenter. A
 * null or empty result switches the fragment to its empty layout and leaves resultList untouched.
 * Otherwise resultList is replaced, the adapter is notified and the list is shown. Two PatchProxy
 * calls use the fragment's patch slot: one can take over the whole display step, and one can
 * supply the filtered list.
 */
package app.live.interact.invite

import android.view.View
import app.core.ServiceManager
import app.sytato.platform.model.SytaToUsersResponse
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SearchResultConsumer<T>(private val presenter: SearchPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(anyResponse: T) {
        val p = PatchProxy.proxy(arrayOf<Any?>(anyResponse), this, changeQuickRedirect, false, 15704)
        if (p.isSupported) {
            return
        }

        val hostMicUsersResponse = (anyResponse as ApiResponse3<SytaToUsersResponse>?)?.data
        var invitees: List<LinkPlayerInfo>? = hostMicUsersResponse?.users

        if (presenter.view != null) {
            val v = presenter.view as InviteSearchFragment
            val p1 = PatchProxy.proxy(arrayOf<Any?>(invitees), v, InviteSearchFragment.changeQuickRedirect, false, 15699)
            if (p1.isSupported) {
                return
            }

            // If the fragment has no view, for example after onDestroyView, nothing is updated.
            if (v.view == null) {
                return
            }

            val p2 = PatchProxy.proxy(arrayOf<Any?>(invitees), v, InviteSearchFragment.changeQuickRedirect, false, 15701)
            if (p2.isSupported) {
                invitees = p2.result as List<LinkPlayerInfo>?
            } else {
                // 过滤掉当前用户自己
                if (invitees != null) {
                    // Example: with current user id 7 and returned users 7, 12 and 30, only 12 and
                    // 30 are kept.
                    val user = ServiceManager.getService(IUserService::class.java)
                    val userId = user.user().currentUserId
                    val tmpList = ArrayList<LinkPlayerInfo>()
                    for (pInfo in invitees) {
                        if (pInfo.user.id != userId) {
                            tmpList.add(pInfo)
                        }
                    }
                    invitees = tmpList
                }
            }

            // This branch also covers a response whose only user was the current user, since
            // filtering leaves an empty list.
            if (invitees == null || invitees.isEmpty()) {
                if (v.emptyLayout != null) v.emptyLayout!!.visibility = View.VISIBLE
                if (v.errorLayout != null) v.errorLayout!!.visibility = View.GONE
                if (v.recyclerView != null) v.recyclerView!!.visibility = View.GONE
            } else {
                // The list is replaced rather than appended, so each search shows only its own
                // results.
                v.resultList.clear()
                v.resultList.addAll(invitees)

                if (v.adapter != null) {
                    v.adapter!!.notifyDataSetChanged()
                }

                if (v.recyclerView != null) v.recyclerView!!.visibility = View.VISIBLE
                if (v.emptyLayout != null) v.emptyLayout!!.visibility = View.GONE
                if (v.errorLayout != null) v.errorLayout!!.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

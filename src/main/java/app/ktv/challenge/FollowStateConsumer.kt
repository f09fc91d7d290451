/*
 * Rx consumer that sets the card's follow-singer button from a fetched user: gone when isFollowing
 * is true, visible otherwise. The button is nullable on the card, so a missing view is skipped
 * without error.
 */
package app.ktv.challenge

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class FollowStateConsumer(val presenter: ChallengeRankCard) : Consumer<User> {
    override fun accept(iUser: User) {
        if (PatchProxy.proxy(arrayOf<Any>(iUser), this, changeQuickRedirect, false, 78225).isSupported) {
            return
        }
        if (iUser.isFollowing) {
            presenter.followSingerBtn?.visibility = View.GONE
        } else {
            presenter.followSingerBtn?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

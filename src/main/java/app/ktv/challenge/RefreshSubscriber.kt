/*
 * Subscriber for a user info refresh. It registers its subscription in the card's disposables so
 * the card can dispose of it, and for each emitted UserInfo it asks the card to send the follow
 * request. Only subscribe and next are overridden here.
 */
package app.ktv.challenge

import app.user.model.BaseSubscriber
import app.user.model2.UserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

internal class RefreshSubscriber(private val presenter: ChallengeRankCard) : BaseSubscriber<UserInfo>() {
    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any>(d), this, changeQuickRedirect, false, 78226).isSupported) {
            return
        }
        presenter.disposables.add(d)
    }

    override fun onNext(t: UserInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 78227).isSupported) {
            return
        }
        presenter.sendFollowRequest()
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

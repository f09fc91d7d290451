/*
 * Builds the invite page of the audience link panel on BaseTalkInviteFragment. onCreate attaches a
 * RenbeRexPresenter whose view points back here. onViewCreated picks the title from isOwner and
 * BraveVelUtils.isInteractAudiencePaid(), then updates it on each paidInteractAudienceConfig
 * emission. onDestroy clears the presenter's view. Each override first asks PatchProxy whether an
 * installed Robust patch handles the call, and if so returns without running its own body.
 */
package app.interact.audience.ui

import android.os.Bundle
import android.view.View
import app.live.interact.audio.RenbeRexPresenter
import app.live.interact.invite.BaseTalkInviteFragment
import app.live.interact.invite.TalkInvitePresenter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.linkstats.LiveInviteHelper
import app.pk.base.InteractPageView
import com.bytedance.ies.sdk.widgets.DataCenter
import app.sytato.playmode.BraveVelUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import g.a.a.b.a.r.callback.LinkInternalService2
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers

class AnchorLinkInviteFragment : BaseTalkInviteFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The invite page of the audience panel: hosted by [hostView], it tells [callback] when its
         * list shows or hides. The page reads neither isOpened nor dataCenter.
         */
        @JvmStatic
        fun getInstance(hostView: InteractPageView?, isOpened: Boolean, dataCenter: DataCenter?, callback: LinkInviteCallback?): AnchorLinkInviteFragment {
            val fragment = AnchorLinkInviteFragment()
            fragment.hostView = hostView
            fragment.talkInvitePresenter = callback
            return fragment
        }
    }

    /**
     * Lazy, so the link user info center is fetched on first read and then kept for this fragment.
     */
    val linkUserManager by lazy { LiveInviteHelper.obtainLinkUserInfoCenter() }

    /**
     * Does not call super, so the base reset is replaced by a body that does nothing unless
     * patched.
     */
    override fun resetState() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17826).isSupported) {
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 17832).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Sets the title at once, before any config emission; only an owner in paid mode gets the
        // free-link text here, and anyone else keeps the current title.
        if (BraveVelUtils.isInteractAudiencePaid() && isOwner) {
            titleView?.text = ScreenUtils2.getString(R.string.garvinia_anchor_link_invite_free_link)
        }
        // Each step is a safe call, so with no service instance or no config nothing is
        // subscribed; updates arrive on the main thread because they touch titleView.
        LinkInternalService2.instance?.paidInteractAudienceConfig?.asObservable()?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDisposeHelper.bind(this))?.subscribe {
                // Returns only from the lambda, so a patch can replace the handler for each
                // emission.
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17824).isSupported) {
                    return@subscribe
                }
                // The emitted value is ignored and the paid flag is read again; a non-owner in
                // paid mode, for example, gets the plain link text.
                if (isOwner && BraveVelUtils.isInteractAudiencePaid()) {
                    titleView?.text = ScreenUtils2.getString(R.string.garvinia_anchor_link_invite_free_link)
                } else {
                    titleView?.text = ScreenUtils2.getString(R.string.garvinia_anchor_link_invite_link)
                }
            }
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17828).isSupported) {
            return
        }
        super.onResume()
        // Resume check of the base fragment, patchable under the base class's hook
        if (!PatchProxy.proxy(emptyArray(), this, BaseTalkInviteFragment.changeQuickRedirect, false, 15653).isSupported && !isOwner) {
            KtvLinkHelper.isSelfUserVerified()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17833).isSupported) {
            return
        }
        super.onDestroyView()
        resetState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17827).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        this.presenter = RenbeRexPresenter(room, this).also {
            it.view = this
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 17831).isSupported) {
            return
        }
        super.onDestroy()
        (presenter as TalkInvitePresenter?)?.view = null
    }
}

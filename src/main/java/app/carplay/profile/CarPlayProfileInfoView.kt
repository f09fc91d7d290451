/*
 * Fills a car-play profile header: it inflates a layout into a ViewStub, keeps references to the
 * count, name, verification, tag, live-tag and follow-button views, and uses its ProfileUserBase
 * overrides to write user data and follow state into them. Each method first passes its arguments
 * to PatchProxy.proxy with a changeQuickRedirect field and a numeric key, and skips its own body
 * when the result reports isSupported. bindViews must run before the setters, because every view
 * field stays null until then and the setters do nothing on null. A FollowAlertDialog is created
 * lazily on first use and shows follow hints.
 */
package app.carplay.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.carplay.profile.listener.ProfileTagLayoutManager
import app.carplay.profile.listener.UserListener
import app.feed.types.ImageLoader
import app.feed.util.DisplayUtils
import app.feed.util.setVisible
import com.ss.android.common.applog.GlobalContext
import app.common.util.NumberFormatter
import app.profile.fans.FollowAlertDialog
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFollowButton
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity
import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment
import com.ss.android.ugc.aweme.profile.model.User
import app.loading.ApiException

/**
 * stubId names the ViewStub inside the root passed to bindViews, and stubLayoutRes is the layout
 * inflated into it. Both are read only in bindViews.
 */
class CarPlayProfileInfoView(private val stubId: Int, private val stubLayoutRes: Int) : ProfileUserBase() {

    /**
     * These view fields are assigned only by bindViews. Each setter reads its field into a local
     * and null-checks it, so a missing view in the inflated layout silently turns that setter into
     * a no-op.
     */
    var followButton: CarPlayProfileFollowButton? = null
    var briefInfo: TextView? = null
    var signature: TextView? = null
    var weiboVerify: TextView? = null
    var originMusicVerify: TextView? = null
    var enterpriseVerify: TextView? = null
    var tagLayout: LinearLayout? = null
    var tagBinder: UserListener? = null
    var followerCount: TextView? = null
    var followingCount: TextView? = null
    var praiseCount: TextView? = null
    var nickname: TextView? = null
    var userId: TextView? = null
    var headerImage: RemoteImageView? = null
    var liveTag: ImageView? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access should come from a single
     * thread, normally the UI thread. Later reads return the same dialog instance.
     */
    private val dialogLazy: Lazy<FollowAlertDialog> =
        kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE, FollowDialogInitializer(this))

    /**
     * A supported proxy result replaces the dialog. Otherwise the lazy value is returned, which is
     * built by FollowDialogInitializer on first access.
     */
    val followDialog: FollowAlertDialog
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130206)
            if (proxyResult.isSupported) {
                return proxyResult.result as FollowAlertDialog
            }
            return dialogLazy.value
        }

    override fun showPrivacyFollowingToast() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130197).isSupported) {
            UIUtils.displayToast(context, R.string.profile_toast_privacy_following)
        }
    }

    /**
     * The value goes through DisplayUtils.orDefault with 0L and then NumberFormatter.formatCount
     * before it is shown. The same path is used for the follower and following counts.
     */
    override fun setPraiseCount(value: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 130209).isSupported) {
            return
        }
        val view = this.praiseCount
        if (view != null) {
            view.setText(NumberFormatter.formatCount(DisplayUtils.orDefault(value, 0L)))
        }
    }

    /**
     * A null or empty string hides the view and writes "" into it. A non-empty string shows it
     * with that text.
     */
    override fun setEnterpriseVerify(verify: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(verify), this, changeQuickRedirect, false, 130213).isSupported) {
            return
        }
        val view = this.enterpriseVerify
        if (view != null) {
            setVisible(view, !verify.isNullOrEmpty())
        }
        val view2 = this.enterpriseVerify
        if (view2 != null) {
            view2.setText(verify ?: "")
        }
    }

    /**
     * Before the proxy call, the boolean is boxed as a Byte, 1 for true and 0 for false, so it
     * fits the Object array. The builder opens FollowingFollowerActivity on the following page for
     * uid, passing the User along.
     */
    override fun openFollowingList(uid: String, isBlock: Boolean, user: User) {
        val paramsArrayOfObjects = arrayOfNulls<Any>(3)
        paramsArrayOfObjects[0] = uid
        paramsArrayOfObjects[1] = java.lang.Byte.valueOf(if (isBlock) 1.toByte() else 0.toByte())
        paramsArrayOfObjects[2] = user
        if (PatchProxy.proxy(paramsArrayOfObjects, this, changeQuickRedirect, false, 130207).isSupported) {
            return
        }
        FollowingFollowerActivity.Builder(context, uid, isBlock, SimpleUserFragment.PageType.following)
            .setUser(user)
            .start()
    }

    override fun setLiveTagVisibility(visible: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(visible), this, changeQuickRedirect, false, 130194).isSupported) {
            return
        }
        val view = this.liveTag
        if (view != null) {
            view.setVisibility(visible)
        }
    }

    /**
     * A null or empty id returns before touching the view, so any id already shown stays.
     * Otherwise the id fills the R.string.awe_id format, or "" is written when context is null.
     */
    override fun setAwemeId(awemeId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(awemeId), this, changeQuickRedirect, false, 130203).isSupported) {
            return
        }
        if (awemeId.isNullOrEmpty()) {
            return
        }
        val view = this.userId
        if (view != null) {
            val context = this.context
            view.setText(context?.resources?.getString(R.string.awe_id, awemeId) ?: "")
        }
    }

    /**
     * The Int count goes through orDefault with 0 and is widened to Long, because formatCount is
     * fed a Long here just as in setPraiseCount.
     */
    override fun setFollowerCount(count: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(count), this, changeQuickRedirect, false, 130195).isSupported) {
            return
        }
        val view = this.followerCount
        if (view != null) {
            view.setText(
                NumberFormatter.formatCount(DisplayUtils.orDefault(count, 0).toLong())
            )
        }
    }

    /**
     * Both calls read followDialog, and the lazy value makes them hit the same instance. The order
     * count is passed to the dialog as a decimal string.
     */
    override fun showFollowHint(username: String, orderCount: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(username, orderCount), this, changeQuickRedirect, false, 130208).isSupported) {
            return
        }
        followDialog.setFollowHint(username, orderCount.toString())
        followDialog.show()
    }

    /**
     * This mirrors openFollowingList, except the page type is follower and the proxy key differs.
     */
    override fun openFollowerList(uid: String, isBlock: Boolean, user: User) {
        val paramsArrayOfObjects = arrayOfNulls<Any>(3)
        paramsArrayOfObjects[0] = uid
        paramsArrayOfObjects[1] = java.lang.Byte.valueOf(if (isBlock) 1.toByte() else 0.toByte())
        paramsArrayOfObjects[2] = user
        if (PatchProxy.proxy(paramsArrayOfObjects, this, changeQuickRedirect, false, 130217).isSupported) {
            return
        }
        FollowingFollowerActivity.Builder(context, uid, isBlock, SimpleUserFragment.PageType.follower)
            .setUser(user)
            .start()
    }

    override fun showNetworkUnavailableToast() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130216).isSupported) {
            UIUtils.displayToast(context, R.string.network_unavailable)
        }
    }

    /**
     * Visibility 8 is View.GONE, so the button also gives up its layout space. A later
     * updateFollowButton sets it back to visible.
     */
    override fun hideFollowButton() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130198).isSupported) {
            val layout = this.followButton
            if (layout != null) {
                layout.setVisibility(8)
            }
        }
    }

    /**
     * findViewById returns null once a stub has been inflated, because ViewStub.inflate replaces
     * the stub in the hierarchy. A second call therefore binds nothing and leaves the existing
     * fields as they are.
     */
    override fun bindViews(root: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(root, savedInstanceState), this, changeQuickRedirect, false, 130201).isSupported) {
            return
        }
        val viewStub = root.findViewById<ViewStub>(this.stubId)
        if (viewStub != null) {
            viewStub.setLayoutResource(this.stubLayoutRes)
            val info = viewStub.inflate()
            // This nested proxy check uses the inflated view as its argument under its own key, so
            // it can skip the field binding alone while the stub is still inflated.
            if (!PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 130204).isSupported) {
                this.followerCount = info.findViewById(R.id.car_play_follower_count)
                this.followingCount = info.findViewById(R.id.car_play_following_count)
                this.praiseCount = info.findViewById(R.id.car_play_praise_count)
                this.nickname = info.findViewById(R.id.car_play_nickname)
                this.userId = info.findViewById(R.id.car_play_user_id)
                this.headerImage = info.findViewById(R.id.car_play_header_image)
                this.liveTag = info.findViewById(R.id.profile_user_inlive_tag)
                this.followButton = info.findViewById(R.id.car_play_follow_button)
                this.briefInfo = info.findViewById(R.id.car_play_brief_info)
                this.signature = info.findViewById(R.id.car_play_user_signature)
                this.weiboVerify = info.findViewById(R.id.car_play_weibo_verify)
                this.originMusicVerify = info.findViewById(R.id.origin_music_verify)
                this.enterpriseVerify = info.findViewById(R.id.car_play_enterprise_verify)
                this.tagLayout = info.findViewById(R.id.car_play_tag_layout)
                // tagBinder is created only when the tag layout exists. Without it, bindTags does
                // nothing.
                val layout = this.tagLayout
                if (layout != null) {
                    this.tagBinder = ProfileTagLayoutManager(layout)
                }
            }
        }
    }

    override fun setWeiboVerify(verify: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(verify), this, changeQuickRedirect, false, 130210).isSupported) {
            return
        }
        val view = this.weiboVerify
        if (view != null) {
            setVisible(view, !verify.isNullOrEmpty())
        }
        val view2 = this.weiboVerify
        if (view2 != null) {
            view2.setText(verify ?: "")
        }
    }

    /**
     * A null argument becomes "". Regex.replace swaps non-overlapping pairs, so "a\n\n\nb" first
     * becomes "a\n\nb", and the loop runs again to give "a\nb". The view is hidden when the final
     * text is empty.
     */
    override fun setBriefInfo(briefInfo: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(briefInfo), this, changeQuickRedirect, false, 130196).isSupported) {
            return
        }
        var newInfo = briefInfo.orEmpty()
        // Collapse runs of blank lines into single line breaks
        while (newInfo.contains("\n\n")) {
            newInfo = Regex("\n\n").replace(newInfo, "\n")
        }
        val view = this.briefInfo
        if (view != null) {
            setVisible(view, newInfo.length > 0)
        }
        val view2 = this.briefInfo
        if (view2 != null) {
            view2.setText(newInfo)
        }
    }

    override fun handleFollowError(e: Exception, onSuccess: () -> Unit, onCancelled: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any>(e, onSuccess, onCancelled), this, changeQuickRedirect, false, 130200).isSupported) {
            return
        }
        fragment.childFragmentManager
        // Errors that are not an ApiException are not handled here
        e as? ApiException ?: return
    }

    override fun setFollowingCount(count: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(count), this, changeQuickRedirect, false, 130202).isSupported) {
            return
        }
        val view = this.followingCount
        if (view != null) {
            view.setText(
                NumberFormatter.formatCount(DisplayUtils.orDefault(count, 0).toLong())
            )
        }
    }

    /**
     * A null header leaves whatever image is already loaded. ImageLoader.loadModel receives the
     * possibly null headerImage field as it stands.
     */
    override fun setHeaderImage(header: UrlModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(header), this, changeQuickRedirect, false, 130212).isSupported) {
            return
        }
        if (header != null) {
            ImageLoader.loadModel(this.headerImage, header)
        }
    }

    /**
     * A null user is still forwarded to onUserChanged, leaving its handling to the tag binder.
     */
    override fun bindTags(user: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 130199).isSupported) {
            return
        }
        val userBinder = this.tagBinder
        if (userBinder != null) {
            userBinder.onUserChanged(user)
        }
    }

    /**
     * A null or empty nickname selects no view, so the nickname already shown is kept rather than
     * cleared.
     */
    override fun setNickname(nickname: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(nickname), this, changeQuickRedirect, false, 130211).isSupported) {
            return
        }
        val view = if (nickname.isNullOrEmpty()) null else this.nickname
        view?.setText(nickname)
    }

    override fun showPrivacyFollowersToast() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130214).isSupported) {
            UIUtils.displayToast(context, R.string.profile_toast_privacy_followers)
        }
    }

    /**
     * The first step always makes the button visible, which undoes hideFollowButton. A second
     * proxy check, run against the button's own changeQuickRedirect, can take over the styling.
     * Only statuses 1, 0, 4 and 2 change the style and text; any other value leaves both as they
     * were.
     */
    override fun updateFollowButton(values: Int, followerStatus: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(values, followerStatus), this, changeQuickRedirect, false, 130215).isSupported) {
            return
        }
        val layout = this.followButton
        if (layout != null) {
            layout.setVisibility(0)
        }
        val layout2 = this.followButton
        if (layout2 != null) {
            if (!PatchProxy.proxy(arrayOf<Any>(values, followerStatus), layout2, CarPlayProfileFollowButton.changeQuickRedirect, false, 130126).isSupported) {
                // Status 1 uses the non-follow style, hides the icon with INVISIBLE so its space
                // is kept, and shows the unfollow text.
                if (values == 1) {
                    layout2.applyFollowStyle(false)
                    val imgFollow = layout2.findCachedView(R.id.car_play_img_follow) as ImageView
                    imgFollow.setVisibility(View.INVISIBLE)
                    val txtFollow = layout2.findCachedView(R.id.car_play_txt_follow) as TextView
                    txtFollow.setText(GlobalContext.getContext().getString(R.string.user_action_unfollow))
                } else if (values == 0) {
                    layout2.applyFollowStyle(true)
                    val imgFollow2 = layout2.findCachedView(R.id.car_play_img_follow) as ImageView
                    imgFollow2.setVisibility(View.VISIBLE)
                    if (followerStatus == 0) {
                        val txtFollow2 = layout2.findCachedView(R.id.car_play_txt_follow) as TextView
                        txtFollow2.setText(GlobalContext.getContext().getString(R.string.follow))
                    } else {
                        val txtFollow3 = layout2.findCachedView(R.id.car_play_txt_follow) as TextView
                        txtFollow3.setText(GlobalContext.getContext().getString(R.string.follow_back))
                    }
                } else if (values == 4) {
                    layout2.applyFollowStyle(false)
                    val imgFollow3 = layout2.findCachedView(R.id.car_play_img_follow) as ImageView
                    imgFollow3.setVisibility(View.INVISIBLE)
                    val txtFollow4 = layout2.findCachedView(R.id.car_play_txt_follow) as TextView
                    txtFollow4.setText(GlobalContext.getContext().getString(R.string.requested))
                } else if (values == 2) {
                    layout2.applyFollowStyle(false)
                    val imgFollow4 = layout2.findCachedView(R.id.car_play_img_follow) as ImageView
                    imgFollow4.setVisibility(View.INVISIBLE)
                    val txtFollow5 = layout2.findCachedView(R.id.car_play_txt_follow) as TextView
                    txtFollow5.setText(GlobalContext.getContext().getString(R.string.double_follow))
                }
            }
        }
    }

    /**
     * The two ints are forwarded unchanged as the status and follower status of
     * updateFollowButton, so recommendFrom selects the button case.
     */
    override fun refreshFollowButton(recommendFrom: Int, userId: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(recommendFrom, userId), this, changeQuickRedirect, false, 130205).isSupported) {
            updateFollowButton(recommendFrom, userId)
        }
    }

    // Creates the follow hint dialog on first use
    private class FollowDialogInitializer(private val infoView: CarPlayProfileInfoView) : Function0<FollowAlertDialog> {

        /**
         * The dialog is built with the outer view's context at the moment of first access, not at
         * construction.
         */
        override fun invoke(): FollowAlertDialog {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 130191)
            if (proxyResult.isSupported) {
                return proxyResult.result as FollowAlertDialog
            }
            return FollowAlertDialog(infoView.context)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

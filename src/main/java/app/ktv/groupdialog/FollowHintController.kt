/*
 * Plays the follow hint on a user's seat view at most once per user. setViewMap records which view
 * belongs to each user. showFollowHint looks the user up, marks them as hinted and starts the
 * view's animation with autoplay. clear() empties the maps, so hints can play again.
 * updateHintState separately records hint types under their style type.
 */
package app.ktv.groupdialog

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.view.FollowHintAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowHintController : LyricsCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var isVisible: Boolean = false
    var isShowing: Boolean = false
    var currentHintId: Long? = null
    var pendingHintId: Long? = null
    var animationUrl: String? = null
    var animationText: String? = null

    /**
     * Keyed by user id; a later setViewMap for the same user replaces the view.
     */
    var hintViews = mutableMapOf<Long, FollowHintAnimationView>()
    /**
     * User ids whose hint was already started; only clear() removes them.
     */
    var hintFlags = mutableMapOf<Long, Boolean>()
    /**
     * Maps style type to hint type and is written only by updateHintState.
     */
    var hintValues = mutableMapOf<Long, Long>()

    /**
     * 更新提示状态
     */
    fun updateHintState(hintType: Long?, styleType: Long?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(hintType, styleType), this, changeQuickRedirect, false, 74640)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A null hintType returns false and stores nothing. Otherwise the value is stored only if
        // styleType is non-null, and the result is true only for types 1 and 2. For example, (2,
        // 5) stores hintValues[5] = 2 and returns true, while (3, null) returns false.
        hintType?.let {
            styleType?.let { hintValues[it] = hintType }
            return hintType == 1L || hintType == 2L
        } ?: return false
    }

    /** The hint view of the seat that shows [userId] now. */
    fun setViewMap(userId: Long, view: FollowHintAnimationView) {
        hintViews[userId] = view
    }

    /** Plays the follow hint on the user's seat, once per user; its text holder tells its listeners. */
    fun showFollowHint(userId: Long) {
        if (hintFlags[userId] == true) return
        val view = hintViews[userId] ?: return
        // The user is marked before the helper is checked, so a view without a hintAnimHelper
        // still counts as hinted. A missing view returns before this line, so a later call can
        // still play the hint.
        hintFlags[userId] = true
        currentHintId = userId
        isShowing = true
        view.hintAnimHelper?.let { holder ->
            holder.textWebpView?.controller = Fresco.newDraweeControllerBuilder()
                .setUri(holder.animateRes)
                .setAutoPlayAnimations(true)
                .build()
            holder.textWebpView?.visibility = View.VISIBLE
            holder.isShown = true
            holder.isAnimating = true
            holder.listeners.forEach { it.onShow() }
        }
    }

    /** Forgets the seats' hint views and which users were hinted (the feed view left the window). */
    fun clear() {
        hintViews.clear()
        hintFlags.clear()
        hintValues.clear()
        currentHintId = null
        pendingHintId = null
        isShowing = false
    }

    /**
     * Both callbacks are empty, so registering this controller as a listener has no effect.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }
}

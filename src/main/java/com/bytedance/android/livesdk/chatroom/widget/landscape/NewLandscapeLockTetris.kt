/*
 * Shows a lock button in the landscape live layer that toggles a screen lock. onCreateView takes
 * the room view model from the layer context, builds two Fresco controllers for the lock and
 * unlock shadow animations with autoplay off, and creates the image view. onCreate then shows the
 * unlocked icon and registers the click listener; because lockView is lateinit, onCreateView has
 * to run before onCreate or onClick. Each click flips the view's selected flag and pushes it to
 * the interaction view model and the room's lock value. It then logs an event and either swaps the
 * static icon when offline or attaches the matching controller, whose animation LockAnimationOwner
 * starts once Fresco has the image.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.graphics.drawable.Animatable
import android.view.View
import app.format.text.builder.StringConcat
import app.live.layer.LiveLayerContext
import g.a.a.a.v4.landscape.LandscapeInteractionViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import app.live.landscape.split.LockAnimationCallback
import app.lifecycle.room.isPortrait
import ui.layout.widget.ViewFactory
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.NetworkUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class NewLandscapeLockTetris : LiveTetris<LiveLayerContext>(), View.OnClickListener {

    /**
     * Set in onCreateView from the layer context; it stays null if a patch replaces that setup
     * step, and onClick then skips the room update.
     */
    @JvmField
    var roomInfo: LiveRoomViewModel? = null

    /**
     * Both controllers share controllerListener, so whichever one is attached starts its own
     * animation once loaded; both are null until onCreateView builds them.
     */
    @JvmField
    var lockController: DraweeController? = null

    @JvmField
    var unlockController: DraweeController? = null

    lateinit var lockView: HSImageView

    /**
     * Created on first access through ViewModelInitializer, not when the tetris is constructed.
     */
    @JvmField
    val viewModel: Lazy<LandscapeInteractionViewModel> = lazy(ViewModelInitializer(this))

    @JvmField
    val controllerListener = LockAnimationOwner(this)

    /**
     * Returns the patch result when a patch handles the call, otherwise the lazily created view
     * model.
     */
    private fun getViewModel(): LandscapeInteractionViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56192)
        return (if (result.isSupported) result.result else viewModel.value) as LandscapeInteractionViewModel
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 56194)
        if (result.isSupported) {
            return result.result as View
        }
        // Controller setup is a separately patchable step: a patch can replace it while the image
        // view below is still created.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56193).isSupported) {
            roomInfo = layerContext.liveSession
            val lockBuilder = Fresco.newDraweeControllerBuilder()
            lockBuilder.setControllerListener(controllerListener)
            val lockRequest = lockBuilder.setUri(LOCK_SHADOW_URL)
            // Autoplay is off, so this animation only plays when
            // LockAnimationOwner.onFinalImageSet starts it.
            lockRequest.setAutoPlayAnimations(false)
            lockController = lockRequest.build()
            val unlockBuilder = Fresco.newDraweeControllerBuilder()
            unlockBuilder.setControllerListener(controllerListener)
            val unlockRequest = unlockBuilder.setUri(UNLOCK_SHADOW_URL)
            unlockRequest.setAutoPlayAnimations(false)
            unlockController = unlockRequest.build()
        }
        lockView = HSImageView(layerContext.context)
        return lockView
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 56195).isSupported) {
            return
        }
        // The view's selected flag is the lock state itself; no other field holds it, so true
        // means locked.
        lockView.isSelected = !lockView.isSelected
        val needLock = lockView.isSelected
        // The interaction view model and the room's isLandscapeLock2 both receive the new state,
        // the room only when roomInfo and its lock value are non-null.
        getViewModel().showingState.setValue(needLock)
        val room = roomInfo
        if (room != null) {
            val lockState = room.isLandscapeLock2
            if (lockState != null) {
                lockState.value = needLock
            }
        }
        // Logging is a separately patchable step; lock_type is "lock" or "unlock", and
        // room_orientation is "0" in portrait and "1" otherwise.
        if (!PatchProxy.proxy(arrayOf<Any?>((if (needLock) 1 else 0).toByte()), this, changeQuickRedirect, false, 56197).isSupported) {
            val hashMap = HashMap<String, String>()
            hashMap.put("lock_type", if (needLock) "lock" else "unlock")
            hashMap.put("room_orientation", if (layerContext.isPortrait) "0" else "1")
            val tracker = EventTracker.getInstance()
            val params = EventParams()
            params.category = "live"
            params.source = "other"
            params.eventPage = "live_detail"
            tracker.sendLog("landscape_screen_lock_click", hashMap, params, Room::class.java)
        }
        // Offline, no animation is loaded: the static icon for the new state is set directly and
        // the method returns before touching the controller.
        if (!NetworkUtils.isNetworkAvailable(view?.context)) {
            lockView.setActualImageResource(if (needLock) R.drawable.garvinia_player_lock_enable else R.drawable.garvinia_player_lock)
            return
        }
        // The static icon stays behind while the shadow animation plays.
        val hierarchy = lockView.hierarchy
        if (hierarchy != null) {
            hierarchy.setPlaceholderImage(if (needLock) R.drawable.garvinia_player_lock else R.drawable.garvinia_player_lock_enable)
        }
        // Attaching the controller starts the image load; the shared listener then starts the
        // animation when the final image is set.
        lockView.setController(if (needLock) lockController else unlockController)
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56190).isSupported) {
            return
        }
        // Starts in the unlocked state: the plain lock drawable with isSelected false.
        lockView.setActualImageResource(R.drawable.garvinia_player_lock)
        lockView.setOnClickListener(this)
    }

    private class ViewModelInitializer(private val tetris: NewLandscapeLockTetris) : () -> LandscapeInteractionViewModel {

        /**
         * Runs once, on the first read of the lazy, and asks the inherited getViewModel for the
         * class.
         */
        override fun invoke(): LandscapeInteractionViewModel {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56185)
            if (result.isSupported) {
                return result.result as LandscapeInteractionViewModel
            }
            return tetris.getViewModel(LandscapeInteractionViewModel::class.java)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class LockAnimationOwner(@JvmField val outer: NewLandscapeLockTetris) : BaseControllerListener<ImageInfo>() {

        /**
         * Only an AnimatedDrawable2 is started; a null or other animatable is left alone, and with
         * autoplay off it would then not play.
         */
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            if (!PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 56189).isSupported
                && animatable is AnimatedDrawable2
            ) {
                animatable.setAnimationListener(LockAnimationCallback(this, animatable))
                animatable.start()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        // Robust hot-fix hook; when a patch handles the call the original body is skipped.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val LOCK_SHADOW_URL: String = StringConcat.concat("http://", "static-cdn.example",
            "/obj/webcast/vs_screen_locking_shadow.webp")

        @JvmField
        val UNLOCK_SHADOW_URL: String = StringConcat.concat("http://", "static-cdn.example",
            "/obj/webcast/vs_screen_unlocking_shadow.webp")
    }
}

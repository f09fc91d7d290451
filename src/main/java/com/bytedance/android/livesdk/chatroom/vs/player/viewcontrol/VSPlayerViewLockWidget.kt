/*
 * Controls the player's lock button. It toggles a shared isLocked flag in the player view model,
 * hides or clears the other player widgets while locked, and swaps the button icon as the flag
 * changes. Icon changes use two prepared controllers whose animations start from
 * LockAnimationListener once their image loads. When the room comes from cache and the network is
 * down, static icons are used instead. isKeyAllowed uses lockCounter to gate the view-control
 * service's key queries after each toggle.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.viewcontrol

import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.common.utility.NetworkUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import io.reactivex.disposables.Disposable
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import vs.layer.background.VSPlayerIconUrls
import app.player.lock.control.LockIconAnimListener
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.PlayerViewModel
import app.toolbar.registry.WidgetConfig
import app.live.stats.EventTracker

@WidgetConfig(
    key = WidgetConfig.WidgetKey.PlayerViewLock,
    type = WidgetConfig.AttachPosition.ALPHA,
    ignoreLock = true,
    needDynamicControl = true
)
class VSPlayerViewLockWidget : LiveRecyclableWidget(), KeyPredicate {

    private var playerViewModel: PlayerViewModel? = null

    /**
     * Set by clicks to 1 when locked or 0 when unlocked, and decremented on every isKeyAllowed
     * call.
     */
    private var lockCounter = 0

    private var playerService: IVSPlayerService? = null

    private var isLockUpdating = false

    private var lockingController: DraweeController? = null

    private var unlockingController: DraweeController? = null

    /**
     * Whether the lock icon show event has already been reported.
     */
    private var lockShown: Boolean = false

    /**
     * Captured once per bind. Together with network availability, it selects static icons over
     * animated controllers.
     */
    private var fromCache: Boolean = false

    private val lockAnimationListener = LockAnimationListener(this)

    private var lockSubscription: Disposable? = null

    /**
     * Fresco calls onFinalImageSet when a controller's image is ready. Since auto-play is off,
     * only AnimatedDrawable2 images are started here, each with a LockIconAnimListener attached
     * first.
     */
    class LockAnimationListener(val outer: VSPlayerViewLockWidget) : BaseControllerListener<ImageInfo>() {

        override fun onFinalImageSet(
            id: String?,
            imageInfo: ImageInfo?,
            animatable: Animatable?
        ) {
            if (animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                animatable.setAnimationListener(LockIconAnimListener(this, animatable))
                animatable.start()
            }
        }
    }

    override fun onInit(os: Array<Any>?) {
    }

    /**
     * Example: after locking, lockCounter is 1, so the first query leaves it at 0 and returns
     * false, and later queries return true. After unlocking, lockCounter is 0, so even the first
     * query drops it to -1 and returns true.
     */
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        lockCounter--
        return lockCounter < 0
    }

    override fun onBind(args: Array<Any>?) {

        // Built with auto-play disabled, so playback starts only through lockAnimationListener.
        val lockingBuilder = Fresco.newDraweeControllerBuilder()
        lockingBuilder.setControllerListener(lockAnimationListener)
        val lockingUriBuilder = lockingBuilder.setUri(VSPlayerIconUrls.lockingShadowUrl)
        lockingUriBuilder.setAutoPlayAnimations(false)
        lockingController = lockingUriBuilder.build()

        val unlockingBuilder = Fresco.newDraweeControllerBuilder()
        unlockingBuilder.setControllerListener(lockAnimationListener)
        val unlockingUriBuilder = unlockingBuilder.setUri(VSPlayerIconUrls.unlockingShadowUrl)
        unlockingUriBuilder.setAutoPlayAnimations(false)
        unlockingController = unlockingUriBuilder.build()

        val service = ServiceLocator.getService(IVSPlayerService::class.java)
        playerService = service
        playerViewModel = service?.provideVSPlayerViewControlService(dataCenter)?.getWidgetParams()

        this.lockCounter = 0

        this.lockShown = false

        this.fromCache = VsPlayerContext.findByCenter(dataCenter)?.isFromCache?.value == true

        contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)
            ?.setActualImageResource(R.drawable.garvinia_player_lock)

        // Drops any subscription left from an earlier bind, so a rebind does not stack handlers on
        // isLocked.
        lockSubscription?.dispose()

        playerViewModel?.let { viewModel ->
            lockSubscription = viewModel.isLocked.asObservable().subscribe { locked: Boolean ->

                if (fromCache && NetworkUtils.isNetworkAvailable(context) == false) {

                    contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)
                        ?.setActualImageResource(
                            if (locked) {
                                R.drawable.garvinia_player_lock_enable
                            } else {
                                R.drawable.garvinia_player_lock
                            }
                        )

                    return@subscribe
                }

                // While the animated controller loads, the placeholder shows the icon of the state
                // being left: unlocked art when locking, locked art when unlocking.
                contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)
                    ?.hierarchy
                    ?.setPlaceholderImage(
                        if (locked) {
                            R.drawable.garvinia_player_lock
                        } else {
                            R.drawable.garvinia_player_lock_enable
                        }
                    )

                contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)
                    ?.setController(if (locked) lockingController else unlockingController)

                isLockUpdating = false
            }
        }

        contentView.findViewById<HSImageView>(R.id.garvinia_iv_player_lock)
            ?.setOnClickListener(object : View.OnClickListener {

                // The casts assume isLocked always holds a Boolean. The toggle runs before the
                // counter and visibility updates, which read the new value.
                override fun onClick(v: View) {

                    EventTracker.of(dataCenter).reportOnce("lock_screen_icon_click", null)

                    playerViewModel?.let { viewModel ->

                        viewModel.isLocked.value = !(viewModel.isLocked.value as Boolean)

                        lockCounter = if (viewModel.isLocked.value as Boolean) 1 else 0

                        // Other widgets become invisible while locked, and clearWidgets runs only
                        // on locking, not on unlocking.
                        playerService?.provideVSPlayerViewControlService(dataCenter)
                            ?.setWidgetsVisible(!(viewModel.isLocked.value as Boolean))

                        if (viewModel.isLocked.value as Boolean) {
                            playerService?.provideVSPlayerViewControlService(dataCenter)
                                ?.clearWidgets()
                        }
                    }
                }
            })
    }

    override fun onReleaseData() {
        // Resets the shared lock flag to unlocked before dropping the subscription, so the flag
        // does not stay locked after this widget is released.
        playerViewModel?.isLocked?.value = false
        lockSubscription?.dispose()
        lockSubscription = null
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_widget_view_lock

    override fun onStart() {
        super.onStart()

        if (!lockShown) {
            // lockShown is set inside the callback, so a later onStart retries the report if the
            // logger helper was not yet available.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe { helper ->
                helper.reportOnce("lock_screen_icon_show", null)
                this.lockShown = true
            }
        }
    }

}

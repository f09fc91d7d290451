/*
 * Hosts a progress panel inside a FrameLayout holder of a recyclable widget. onBind gets the
 * progress service through ServiceLocator, makes a new CompositeDisposable, and derives the player
 * and room contexts from dataCenter. It then creates the VSProgressPanel and binds the context's
 * thumbProcessVisibility to a ThumbVisibilityAction. onReleaseData releases the panel and disposes
 * the bindings, and the next onBind starts over with fresh objects.
 */
package com.bytedance.android.livesdk.widget

import android.widget.FrameLayout
import app.common.util.common
import app.common.util.binding.LiveDataBinder
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.toolbar.registry.ProgressServiceContext
import app.live.ui2.ThumbVisibilityAction
import app.live.ui2.VSProgressPanel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import io.reactivex.disposables.CompositeDisposable

class LiveThumbProcessWidget : LiveRecyclableWidget() {
    var thumbProcessor: VSProgressPanel? = null
    private var progressService: IVSProgressService? = null
    var roomContext: VsPlayerContext? = null
    private var disposables = CompositeDisposable()
    private var playerContext: ProgressServiceContext? = null
    /**
     * The holder is looked up once on first use and then reused across rebinds.
     */
    private val holderLayout by lazy { (findViewById(R.id.live_thumb_process_area_holder) as FrameLayout) }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_thumb_process_layout

    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
        // If the service is null, the safe call below leaves playerContext null, and no panel is
        // created.
        progressService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(dataCenter)
        // A new composite is needed on each bind, because RxJava disposes anything added to an
        // already disposed CompositeDisposable.
        disposables = CompositeDisposable()
        playerContext = progressService?.provideContext(dataCenter)
        roomContext = VsPlayerContext.findByCenter(dataCenter)
        bindThumbProcessor()
    }

    /**
     * 创建进度面板并订阅其显示状态变化
     */
    private fun bindThumbProcessor() {
        // The portrait flag is read once at bind time and handed to the visibility action.
        val random = common(dataCenter).isPortrait
        val thisContext = this
        // Without a player context, no panel or binding is made and thumbProcessor stays null.
        if (thisContext.playerContext != null) {
            val boss = this
            boss.thumbProcessor = VSProgressPanel(
                boss.context,
                boss.playerContext!!,
                this.holderLayout
            )
            disposables.add(
                LiveDataBinder.bind(
                    this.playerContext!!.thumbProcessVisibility,
                    ThumbVisibilityAction(
                        this,
                        random
                    )
                )
            )
        }
    }

    override fun onReleaseData() {
        if (this.thumbProcessor != null) {
            this.thumbProcessor!!.release()
        }

        this.thumbProcessor = null
        // Disposing ends the visibility binding made in bindThumbProcessor.
        disposables.dispose()
    }
}

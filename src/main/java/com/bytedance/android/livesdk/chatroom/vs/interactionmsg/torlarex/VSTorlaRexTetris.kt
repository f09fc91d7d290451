package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.torlarex

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.interactive.VSInteractiveWidget
import com.bytedance.android.livesdk.chatroom.vs.tetris.compat.ABSTetris
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.bytedance.android.live.ui.EdgeTransparentLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import app.live.events.IndexState
import app.live.events.flags.CallbackBinding
import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext
import app.live.vs.layer.isPortrait
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import app.live.vs.progress.VSUIConfig
import app.live.feature.LiveFeatureFlags
import app.live.list.model.TorlaRexStateChangeEvent
import app.live.list.model.TorlaRexHeightEvent
import app.live.castscreen.CastScreenViewModel
import app.common.util.ScreenUtils2
import app.common.util.getLayoutMarginRight
import app.common.util.getLayoutMarginTop
import app.common.util.setLayoutMarginRight
import app.common.util.setLayoutMarginTop
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import io.reactivex.disposables.CompositeDisposable

/**
 * Hosts the public screen view and an activity interaction container, loads widgets into both, and
 * then moves them with margins and visibility changes driven by layer events, data center values,
 * the player context and the cast screen state.
 */
class VSTorlaRexTetris : ABSTetris(), ElementEventResolver {
    /**
     * Stays null until onCreateView finds it; onEvent returns early while it is null, and every
     * later access goes through a safe call.
     */
    var torlaRexView: EdgeTransparentLayout? = null
    /**
     * Assigned only in onCreateView, so onLoadWidgets and the player observer must not run before
     * the view is created, or this lateinit access throws.
     */
    lateinit var containerView: View
    lateinit var vsActivityInteractionContainer: ViewGroup
    private var dataCenter : DataCenter? = null
    /**
     * Holds the cast screen subscriptions made in onLoadWidgets; it is replaced on each load and
     * disposed in onDestroy.
     */
    private var disposables4 = CompositeDisposable()

    /**
     * Maps a source key to the height it needs above the public screen. Because each key
     * overwrites its own entry, a repeated event replaces that source's height instead of adding
     * to it.
     */
    private val transparentMap = HashMap<String, Float>()


    /**
     * Lists the event classes this element asks to receive through onEvent.
     */
    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        return mutableListOf(CallbackBinding::class.java,TorlaRexHeightEvent::class.java)
    }

    /**
     * Inflates the shared layout once and keeps both child containers, which onLoadWidgets later
     * fills and resizes.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        containerView= inflater.inflateView(R.layout.garvinia_vs_interact_container)
        torlaRexView = containerView.findViewById(R.id.vs_public_screen)
        vsActivityInteractionContainer = containerView.findViewById(R.id.vs_activity_interaction_container)
        return containerView
    }

    /**
     * Only a height event does anything here, and it is applied with animation; the other branches
     * return or do nothing.
     */
    override fun onEvent(event: LayerEvent) {
        if (torlaRexView == null) {
            return
        }

        if (event is CallbackBinding) {

            return
        }

        if(event is TorlaRexHeightEvent) {
            updateTransparency(event, true)
            return
        }

        if (event is TorlaRexStateChangeEvent) {
        }
    }

    /**
     * This depends on the views built in onCreateView, because it registers children into them and resizes
     * them.
     */
    override fun onLoadWidgets() {

        // Kept in a field so the later widget setup, observers and cast screen lookups all use the
        // same data center.
        dataCenter = layerContext.dataCenter

        // The text widget comes from the service for this room's data center and is loaded into
        // the public screen view when that view exists.
        val tetris = ServiceLocator.getService(ITorlaRexService::class.java).getVSTextWidget(
            layerContext.dataCenter
        )
        val target = torlaRexView
        if (target != null) {
            loadWidget(tetris, target, false)
        }


        val target2 = vsActivityInteractionContainer
        // The activity container is sized to the panel width and height that VSUIConfig reports
        // for this data center.
        UIUtils.updateLayout(target2, VSUIConfig.of(layerContext.dataCenter).getPanelWidth(),  VSUIConfig.of(layerContext.dataCenter).getPanelHeight() )

        LiveFeatureFlags.isLiveNavEnabled()
        // The interactive widget is added only when the phone layout flag is on.
        if (LiveFeatureFlags.isPhoneLayoutEnabled()) {
            loadWidget(VSInteractiveWidget::class.java, target2)
        }

        // Replays the last stored interactive widget state without animation. A shown state
        // contributes its height, and a hidden state writes 0 under the same key, which clears any
        // earlier contribution from that key.
        dataCenter?.get("data_vs_interactive_widget_shown", null as Pair<Boolean, Int>?)?.let {
            updateTransparency(
                if (it.first) {
                    TorlaRexHeightEvent(it.second.toFloat(), "key_interactive_widget")
                } else {
                    TorlaRexHeightEvent(0f, "key_interactive_widget")
                }
            )
        }


        // The banner observer is registered only in portrait. When the banner state is not
        // selected, the right offset is reset to 0 at once.
        val iscapVertical = layerContext.isPortrait
        if(iscapVertical){
            dataCenter?.observe("data_right_bottom_banner_show", object : Observer<KVData> {
                override fun onChanged(it: KVData?) {
                    if (it?.data is IndexState) {
                        val data = it.data as IndexState?
                        if (data != null) {
                            if (data.selected) {
                                LiveFeatureFlags.isLiveNavEnabled()
                            } else {
                                setOffset(0, false)
                            }
                        }
                    }
                }
            })
        }

        // In portrait with non-vertical video, each float from the player becomes the activity
        // container's top margin, read as dp and converted to pixels. A null value counts as 0.
        val p = VsPlayerContext.findByCenter(dataCenter)
        if (p != null) {
            p.floatValueEvent?.observe(this, object : Observer<Float> {
                override fun onChanged(value: Float?) {
                    if (layerContext.isPortrait && !layerContext.isVerticalVideo()) {
                        val layoutParams: ViewGroup.LayoutParams =
                            vsActivityInteractionContainer.getLayoutParams()
                        var params: ViewGroup.MarginLayoutParams? = null
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            params = layoutParams
                        }
                        if (params != null) {
                            params.topMargin = ScreenUtils2.dpToPxInt(value ?: 0f)
                        }
                        vsActivityInteractionContainer.setLayoutParams(params)
                    }
                }
            }, true)
        }

        // Starts visible. On pad layout, the view is hidden whenever cast screen mode is currently
        // true.
        torlaRexView?.visibility = View.VISIBLE
        if (LiveFeatureFlags.isPadLayoutEnabled()) {
            val vm = CastScreenViewModel.getForDataCenter(dataCenter)
            if (vm?.castScreenMode?.value == true) {
                torlaRexView?.visibility = View.GONE
            } else {
                torlaRexView?.visibility = View.VISIBLE
            }
            // The old container is disposed and a fresh one replaces the field on each call. Without
            // this, repeated setup would collect subscriptions in the old container.
            disposables4.dispose()
            disposables4 = CompositeDisposable()
            // Keeps the visibility in step with later cast screen mode changes, not only the value
            // read just above.
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()?.let {
                val disposable = it.subscribe({ value ->
                    if (value) {
                        torlaRexView?.visibility = View.GONE
                    } else {
                        torlaRexView?.visibility = View.VISIBLE
                    }
                })
                disposable?.let { RxUtils.addTo(disposable, disposables4) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the cast screen subscriptions so they stop touching the view after destruction.
        disposables4.dispose()
    }

    /**
     * 更新公屏边缘透明图高度
     *
     * @param anim 是否需要动画
     */
    private fun updateTransparency(event: TorlaRexHeightEvent, anim: Boolean = false) {
        // The top margin is the sum of all stored heights. For example, keys holding 120f and
        // 40.5f give 160.5f, which toInt truncates to 160.
        transparentMap[event.key] = event.height
        var result = 0f;
        transparentMap.keys.forEach {
            result+= transparentMap[it] ?: 0f;
        }

        val current = torlaRexView?.getLayoutMarginTop() ?: 0
        val target = result.toInt();
        //没有改变就不用动了
        if (current == target){
            // Skipping here avoids starting an animator when the margin would not change.
            return
        }

        // With anim set, the margin moves from its current value to the target over 150 ms.
        // Otherwise it jumps straight there.
        if (anim) {
            ValueAnimator.ofInt(current, target).setDuration(150).apply {
                addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val value = animation.animatedValue as Int
                        torlaRexView?.setLayoutMarginTop(value)

                    }

                })
                start()
            }
        } else {
            torlaRexView?.setLayoutMarginTop(target)

        }
    }

    /**
     * Applies a right margin to the public screen, with no work when it already equals the value.
     * Only fromUser animates, over 150 ms, and the shown caller passes 0 with fromUser false.
     */
    private fun setOffset(value: Int, fromUser: Boolean) {
        val currentOffset = torlaRexView?.getLayoutMarginRight() ?: 0
        if (currentOffset == value) return
        if(fromUser){
            ValueAnimator.ofInt(currentOffset, value).setDuration(150).apply {
                addUpdateListener { torlaRexView?.setLayoutMarginRight(it.animatedValue as Int) }
                start()
            }
        } else {
            torlaRexView?.setLayoutMarginRight(value)
        }
    }

}

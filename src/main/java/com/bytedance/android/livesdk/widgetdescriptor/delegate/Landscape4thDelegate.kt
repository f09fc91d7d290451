/*
 * Lays out the live room's landscape mode: it looks up header, footer, bottom, top-bar, left and
 * right element proxies lazily and moves or hides them as LandscapeInteractionViewModel state
 * changes. onCreate wires everything up by registering three LiveData observers, an EventBus
 * subscription for root-view changes and a recorder status listener. The info observer does most
 * of the work, setting visibility and animating translation of most views. The other observers
 * slide the bottom view and toggle the top bar. offsetX is shared state: root-view events can
 * overwrite it, and the left-view hide animation reads it.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import app.prefs.LiveSettingKeys2
import android.view.View
import androidx.lifecycle.Observer
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import app.lifecycle.room.isValvoDor
import app.layer.core.ParentKind
import app.ui.viewproxy.ViewPosition
import app.common.util.dpToPx
import app.common.util.rx.AutoDisposeHelper
import app.live.room.callback.PublishRecorder
import app.live.listeners.ActionHandlerHub
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.live.landscape.LandscapeChatChecker
import app.live.landscape.LandscapeStyle
import app.live.layer.LiveLayerContext
import g.a.a.a.v4.landscape.LandscapeInteractionViewModel
import app.prefs.LivePluginProperties
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class Landscape4thDelegate : ViewLayerDelegate<LiveLayerContext>() {

    /**
     * Starts at 102 dp. It is converted to pixels only when the left view slides out.
     */
    private var offsetX = 18f + 84f

    /**
     * Resolved on first access, which onCreate triggers when it attaches the observers.
     */
    private val viewModel: Lazy<LandscapeInteractionViewModel> = lazy {
        getViewModel(LandscapeInteractionViewModel::class.java)
    }

    /**
     * Each proxy is fetched through getElementProxy on first use and then cached. A null proxy
     * turns every later safe call on that view into a no-op.
     */
    private val headerView: Lazy<ViewPosition?> = lazy {
        getLayerView(layerContext.features.header)
    }
    private val footerView: Lazy<ViewPosition?> = lazy {
        getLayerView(layerContext.features.footer)
    }
    private val bottomView: Lazy<ViewPosition?> = lazy {
        getLayerView(layerContext.features.bottom)
    }
    private val topBarView: Lazy<ViewPosition?> = lazy { getLayerView(layerContext.features.topBar) }

    private val rightView: Lazy<ViewPosition?> = lazy { getLayerView(layerContext.features.right) }
    private val leftView: Lazy<ViewPosition?> = lazy { getLayerView(layerContext.features.left) }

    /**
     * One listener instance is created, so the same object is handed to the recorder.
     */
    private val statusListenerProvider = lazy { StatusListener() }

    // Adjusts the right view's end margin while recording; -3 leaves a margin as it is.
    private inner class StatusListener : PublishRecorder.RecordStatusListener {
        /**
         * Statuses other than RECORDING and READY leave the margins unchanged.
         */
        override fun onRecordStatusChanged(status: PublishRecorder.RecordStatus) {
            when (status) {
                PublishRecorder.RecordStatus.RECORDING -> {
                    rightView.value?.setMargins(-3, -3, 64f.dpToPx().toInt(), -3)
                }

                PublishRecorder.RecordStatus.READY -> {
                    rightView.value?.setMargins(-3, -3, 14f.dpToPx().toInt(), -3)
                }

                else -> {}

            }
        }
    }

    /**
     * Fades the left view over 200 ms. When hiding outside isValvoDor rooms, it also slides the
     * view left by offsetX, for example -102 dp by default. Showing always resets translation to
     * 0.
     */
    private fun animateLeftView(hide: Boolean) {
        leftView.value?.getAnimate()?.apply {
            alpha(if (hide) 0f else 1f)
            translationX(if (hide && !layerContext.isValvoDor) -offsetX.dpToPx() else 0f)
            setDuration(200)
            start()
        }
    }

    private fun getLayerView(parentKind: ParentKind) = getElementProxy(parentKind)

    private val infoObserver: Lazy<Observer<LandscapeInteractionViewModel.LandscapeInteractionInfo>> =
        lazy {
            Observer { info ->
                info?.apply {
                    headerView.value?.setVisibility(if (isShowing) View.VISIBLE else View.GONE)
                    // The footer is touched only while showingState is not true. When hidden it
                    // becomes INVISIBLE and keeps its layout space, unlike the header, which
                    // becomes GONE.
                    if (viewModel.value.showingState.value != true) {
                        footerView.value?.setVisibility(
                            if (isShowing) View.VISIBLE else View.INVISIBLE)
                    }
                    // While keepLock is set, the left view stays where it is.
                    if (!keepLock) {
                        animateLeftView(!isShowing)
                    }
                    // The top bar moves only if the new style is on or blocking is off, and the
                    // room allows both chat and landscape chat. It sits at 0 only when isShowing
                    // is true and showingState is not true; otherwise it moves to bottomTranslate.
                    if ((LandscapeStyle.isNewStyleEnabled() || !LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value) &&
                        layerContext.room?.roomAuthStatus?.enableChat == true &&
                        layerContext.room?.roomAuthStatus?.isEnableLandscapeChat == true
                    ) {
                        topBarView.value?.getAnimate()?.apply {
                            setDuration(200)
                            translationY(
                                if (isShowing && viewModel.value.showingState.value != true) 0f
                                else bottomTranslate
                            )
                        }
                    }

                    // When hiding is caused by the keyboard and split mode is possible, the right
                    // view jumps to -topTranslate at once. Every other case animates over 200 ms.
                    if (dueToKeyBoard && !isShowing && LandscapeChatChecker.canEnterSplitMode(
                            layerContext.isAnchor, layerContext.isAudienceMediaRoom
                        )
                    ) {
                        rightView.value?.setTranslationY(-topTranslate)
                    } else {
                        rightView.value?.getAnimate()?.apply {
                            setDuration(200)
                            translationY(
                                if (isShowing && viewModel.value.showingState.value != true) 0f
                                else -topTranslate
                            )
                        }
                    }
                }
            }
        }

    fun getTopBarView() = topBarView.value
    private val hideObserver: Lazy<Observer<Boolean>> = lazy {
        // true puts the bottom view at 0 and false pushes it 60 dp down. A null value is ignored.
        Observer { show ->
            show?.apply {
                bottomView.value?.getAnimate()?.apply {
                    setDuration(200)
                    translationY(if (show) 0f else 60f.dpToPx())
                }
            }
        }
    }

    private val chatVisibilityObserver: Lazy<Observer<Boolean>> = lazy {
        // A true keyboard state hides the top bar with GONE, and false shows it again.
        Observer { visible ->
            visible?.let { getTopBarView()?.setVisibility(if (it) View.GONE else View.VISIBLE) }
        }
    }

    fun getLandscapeViewModel() = viewModel.value

    override fun onCreate() {
        super.onCreate()
        // The observers are bound to this delegate's lifecycle, so updates arrive only while it is
        // active.
        getLandscapeViewModel().infoLiveData.observe(this, infoObserver.value)
        getLandscapeViewModel().keepLockState.observe(this, hideObserver.value)
        getLandscapeViewModel().dueToKeyboardState.observe(this, chatVisibilityObserver.value)
        // AutoDisposeHelper ties the subscription to this lifecycle. Each event sets the top bar's
        // start margin to 0 and keeps its other margins.
        EventBus.getInstance().observeMain(LandscapeRootViewChangeEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDisposeHelper.bind(this)).subscribe(object :
            Consumer<LandscapeRootViewChangeEvent> {
            override fun accept(t: LandscapeRootViewChangeEvent) {
                getTopBarView()?.setMargins(0, -3, -3, -3)
                // A null marginStart keeps the previous offsetX.
                offsetX = t?.marginStart?.toFloat() ?: offsetX
            }
        })
        // Recording status changes from the recorder now drive the right view's end margin.
        ActionHandlerHub.getInstance().getRecorder().addStatusListener(statusListenerProvider.value)
    }

    override fun onElementAttached(element: Element<*>) {
    }

    override fun onElementDetached(element: Element<*>) {
    }
}

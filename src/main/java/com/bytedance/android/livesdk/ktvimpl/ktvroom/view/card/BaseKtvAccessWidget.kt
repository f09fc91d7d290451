/*
 * Connects a KTV room to the live room widget lifecycle. On create it hands the stream target and
 * stream-info sender to shared state. It then builds a KtvRoomPresenter from the interaction view
 * model, publishes it to KtvComponent and IKtvService, and passes it to subclasses through
 * onViewModelReady. Open-dialog events are routed to the adjust dialog or the song dialog, after a
 * login check. On destroy it releases the shared presenter, stops stream info, clears KTV flags,
 * closes the lyrics state machine and cancels downloads.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.util2.LiveUtils
import app.event3.findViewModel
import app.logging.LogUtils
import app.common.util.isRoomValid
import app.core.ServiceLocator
import app.live.room.InteractionViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvViewModelFactory
import app.ktv.conflict.KtvViewModelFactory2
import app.ktv.download.MusicDownloadManager
import app.ktv.config.KtvApiReporter
import app.live.interact.talk.TalkStrategy
import app.ktv.groupinvite.KtvRoomDialogFragment
import ktv.anchor.controls.KtvRoomAdjustDialogFragment
import app.ktv.challenge.view.KtvRoomDialogViewModel
import app.ktv.challenge.view.KtvRoomPresenter
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import app.user.model.GiftViewModelManager
import app.live.ui.UiViewModelFactory

abstract class BaseKtvAccessWidget : HolderRoomWidget(), OnMessageListener {

    /**
     * Set only in onCreate, and only when an InteractionViewModel is found. While it is null, the
     * Reset and Close events and the song dialog are all skipped.
     */
    var roomViewModel: KtvRoomPresenter? = null

    override fun onCreate() {
        super.onCreate()
        val data = dataCenter

        // The stream target and sender are taken from the data center only when the room is valid.
        if (data.isRoomValid()) {
            //拉流实例对象
            getKtvBizContext().setTarget(InteractionViewModel.getOrCreate(data)?.getLiveStream()?.value)
            //拉流收信对象
            KtvComponent.getInstance()?.streamInfoSender2
                ?.setIfEmpty(dataCenter.get("live_stream_info_sender_manager", null))
        }
        (findViewModel(InteractionViewModel::class.java) as? InteractionViewModel)?.let { interactionViewModel ->
            //互动状态
            KtvComponent.getInstance()?.isAnchor?.setIfEmpty(interactionViewModel.isAnchor2.value)
            // The presenter is published in a fixed order: the local field, the KtvComponent
            // holder, IKtvService, and only then onViewModelReady. Subclass hooks therefore see it
            // already registered.
            KtvRoomPresenter(getKtvBizContext(), dataCenter, interactionViewModel, interactionViewModel.currentRoom.value, true)
                .also {
                    roomViewModel = it
                    KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value = it
                    ServiceLocator.getService(IKtvService::class.java).setKtvRoomWidgetViewModel(it)
                    onViewModelReady(it)
                }
        }
        // The subscription is bound to autoDispose, so dialog requests stop reaching this widget
        // when its lifecycle ends.
        KtvComponent.getInstance()?.openKtvRoomDialogEvent2?.onEvent()
            ?.`as`(autoDispose())?.subscribe {
                showKtvRoomOrAdjustDialog(it.source, it.isAdjust, it.tabName)
            }

        // The reset runs after the presenter is built. If none was created, the safe call skips
        // it.
        roomViewModel?.sendEvent(
            KtvRoomLyricsStateMachineConfig.Event.Reset
        )

        KtvApiReporter.reportBusinessApi("enter_ktv_mode")
    }

    /**
     * Hook called at most once per onCreate, right after the presenter is published. It is empty
     * by default.
     */
    open fun onViewModelReady(viewModel: KtvRoomPresenter) {

    }

    /**
     * Called in onCreate to store the stream target, and again on each adjust-dialog open to read
     * that target back.
     */
    abstract fun getKtvBizContext(): TalkStrategy

    fun showKtvRoomOrAdjustDialog(source: String, isAdjust: Boolean, tabName: String? = null) {
        LogUtils.info(
            "garvinia_ktv",
            "showKtvRoomOrAdjustDialog, isAdjust:$isAdjust, invoke class :${BaseKtvAccessWidget::class.java.simpleName}"
        )
        // A logged-out user gets no dialog. The method starts loading the current user and
        // returns, so the request must be made again.
        if (!ServiceLocator.getService(IUserService::class.java)
                .user()
                .isLogin
        ) {
            ServiceLocator.getService(IUserService::class.java)
                .user()
                .loadCurrentUser(context, GiftViewModelManager.newBuilder().build())
                .subscribe()
            return
        }

        if (isAdjust) {
            this.context?.let {
                // The target falls back to resolveDefaultTarget when onCreate stored none, for
                // example because the room was invalid.
                KtvRoomAdjustDialogFragment
                    .newInstance(
                        dataCenter,
                        callbackListener,
                        getKtvBizContext().getTarget() ?: getKtvBizContext().resolveDefaultTarget(),
                        0

                    )
                    .showInFragmentManager(it)
            }
        } else {
            // Local copies let the null checks smart-cast the mutable property and the context.
            val roomViewModel = roomViewModel
            val context = context
            if (!isDestroyed && roomViewModel != null && context != null) {
                // The dialog's view model comes from a factory bound to this widget and the room
                // presenter, so it is built around that same presenter.
                KtvRoomDialogFragment
                    .newInstance(
                        dataCenter,
                        UiViewModelFactory.createViewModel(
                            this@BaseKtvAccessWidget,
                            KtvViewModelFactory2(dataCenter, roomViewModel)
                        )
                            .get(KtvRoomDialogViewModel::class.java),
                        0
                    )
                    .apply { setOnDismissListener(DismissListener()) }
                    .showWithSource(
                        manager = (context as FragmentActivity).supportFragmentManager, tag = "KtvRoomDialogFragment",
                        type = 0,
                        source = source,
                        settingTabName = tabName
                    )
            }
        }
    }

    // KTV组合对话框的回调监听器
    private val callbackListener: KtvRoomAdjustDialogFragment.Listener =
        object : KtvRoomAdjustDialogFragment.Listener {
            // The dialog view model is looked up and reset only while the widget is alive. After
            // destroy, the request is only logged.
            override fun onDismissRequested() {
                if (!isDestroyed) {
                    (UiViewModelFactory.createViewModel(
                        this@BaseKtvAccessWidget,
                        KtvViewModelFactory(dataCenter)
                    ).get(KtvRoomDialogViewModel::class.java)).reset()
                } else {
                    LiveUtils.logSimpleName(
                        javaClass,
                        StringBuilder("onMusicCut, but widget is destory").append(", invoke class :"),
                        "garvinia_ktv"
                    )
                }
            }

            // An empty selection in the adjust dialog reopens the song dialog with source
            // "bottom", which runs the login check again.
            override fun onSelectedSongsEmpty() {
                showKtvRoomOrAdjustDialog("bottom", false)
            }

            // The panel is enabled while playing and disabled otherwise.
            override fun onPlayStateChanged(isPlaying: Boolean) {
                (UiViewModelFactory.createViewModel(
                    this@BaseKtvAccessWidget,
                    KtvViewModelFactory(dataCenter)
                ).get(KtvRoomDialogViewModel::class.java)).setPanelEnabled(isPlaying)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        LiveUtils.logSimpleName(
            BaseKtvAccessWidget::class.java,
            StringBuilder("accessWidget onDestroy").append(", invoke class :"),
            "garvinia_ktv"
        )
        // The shared presenter is released and its holder cleared, so a later widget starts from
        // an empty holder.
        KtvComponent.getInstance()?.let {
            it.ktvRoomWidgetViewModel2.value?.release()
            it.ktvRoomWidgetViewModel2.value = null
        }
        KtvComponent.getInstance()?.streamInfoSender2?.value?.stopAll()
        // Leaving KTV clears every KTV mode flag.
        KtvComponent.removeFlag(KtvComponent.ktvFlags.value)

        ServiceLocator.getService(IInteractService::class.java).resetBusinessDegradeStrategy(9, null)
        
        // Closes the lyrics state machine of this widget's presenter, if one was created.
        roomViewModel?.sendEvent(
            KtvRoomLyricsStateMachineConfig.Event.Close
        )
        KtvComponent.removeFlag(8)
        MusicDownloadManager.cancelAll()
        // This exit report pairs with the enter_ktv_mode report sent at the end of onCreate.
        KtvApiReporter.reportBusinessApi("exit_ktv_mode")
    }

    /**
     * Required by OnMessageListener. No message is handled at this level.
     */
    override fun onMessage(message: IMessage?) {
    }

    /**
     * Attached only to the song dialog, where it just logs the dismissal.
     */
    private class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            LiveUtils.logSimpleName(
                DismissListener::class.java,
                StringBuilder("KtvRoomDialogFragment dismiss").append(", invoke class :"),
                "garvinia_ktv"
            )
        }

    }
}

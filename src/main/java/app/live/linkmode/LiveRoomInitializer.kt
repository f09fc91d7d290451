/*
 * Prepares one room's contexts on an InteractionViewModel. Most members get provider blocks that
 * build their object from a service looked up through ServiceLocator, while rank, interactive
 * component and the two scene stores are assigned at once. Providers capture the Context, the
 * DataCenter and the view model itself, which ties what they build to this room. The short-term
 * indicator and icon framework are set up only outside playback, and the bubble manager is cleared
 * when the view model's completion fires.
 */
@file:JvmName("LiveRoomInitializer")

package app.live.linkmode

import androidx.lifecycle.ViewModel
import android.content.Context
import app.live.room.InteractionViewModel
import app.indicator.shortterm.ShortTermIndicatorManager
import app.live.broadcast.toolbar.BubbleManager
import app.live.broadcast.toolbar.BubbleSubscriptionRegistry
import app.live.model.state.IconBubbleCommand
import app.ceremony.viewmodel.CeremonyViewModel
import app.live.interaction.ToastMessageListener
import app.live.torlarex.TorlaRexContext
import app.event3.share
import app.fanslist.GuestSceneStore
import app.fanslist.GuideStateStore
import app.room.widget.WeakTaskRunner
import app.live.quickcomment.config.DefaultQuickCommentConfig
import app.live.quickcomment.config.HotMessageConfig
import app.flags.LiveFeatureToggles
import app.core.ServiceLocator
import app.event3.CompletableViewModel
import app.torlarex.widget.LiveContextProvider
import app.live.room.DialogManager
import live.interact.scene.CacheDataContext
import live.ui.overlay.ModelViewModel
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ActivityBackgroundStrategy
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.android.livesdk.interactivity.api.IQuickCommentService
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.android.live.profit.api.IProfitService
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

fun InteractionViewModel.initialize(context: Context, dataCenter: DataCenter, isPlayback: Boolean) {
    // A playback room skips the short-term indicator and icon framework setup entirely.
    if (!isPlayback) {
        // The manager is created up front; the provider only hands it out
        val manager = ShortTermIndicatorManager()
        val key = LiveConfigSettingKeys.LIVE_SHORT_TOUCH_INSERT_CONTROL
        // The cast throws if the setting does not hold a Boolean.
        val insertControlEnabled = key.getValue() as Boolean

        if (insertControlEnabled) {
            // The room is read from DataCenter under "data_room". A missing room or config sets
            // reasons to null, while a disabled setting leaves reasons untouched.
            manager.reasons = dataCenter.get("data_room", null as Room?)?.shortTermIndicatorConfig?.forbiddenTypesMap
        }
        shortTermIndicatorManager.provide { manager }

        shortTermIconFramework.provide {
            ModelViewModel(context, this)
        }
    }

    LiveFeatureToggles.isDowngradeEnabled()
    profitContext.provide {
        val service = ServiceLocator.getService(IProfitService::class.java)
        val pc = service.createProfitContext(context, this, dataCenter)
        // The profit context is registered with DialogManager inside the provider, before it is
        // handed out.
        DialogManager.register(pc)
        pc
    }

    ceremonyViewModel.provide { CeremonyViewModel(this) }
    toolbarBubbleManager.provide {
        val manager = BubbleManager<IconBubbleCommand>()
        manager.addStrategy(ActivityBackgroundStrategy(context))
        // BubbleSubscriptionRegistry is added as a shared object, not a new instance, so every
        // room's manager holds the same registry.
        manager.addStrategy(BubbleSubscriptionRegistry)
        // The room's end clears the manager, so its strategies (the registry's loading
        // subscription too) let it go.
        completion.subscribe { manager.onCleared() }
        manager
    }

    pageUIContext.provide {
        TorlaRexContext()
    }

    ktvContext.provide {
        ServiceLocator.getService(IKtvService::class.java).provideKtvContext()
    }

    playModeLogContext.provide { CacheDataContext() }

    giftContext.provide {
        val giftService = ServiceLocator.getService(IGiftService::class.java)
        giftService.provideGiftContext()
    }
    // This runs eagerly on each initialize call, outside any provider.
    ServiceLocator.getService(IRechargeService::class.java).setOnceLiveRechargeRepository()

    roomTaskManager.provide {
        // The provider returns Unit, so the ToastMessageListener it creates is not the provided
        // value.
        ToastMessageListener(this)
        Unit
    }

    voiceFenneVanSubScene.value = GuestSceneStore(dataCenter)

    // Quick comments are wired only when one of the two configs is on and the first service lookup
    // is non-null. The provider then looks the service up again.
    if (DefaultQuickCommentConfig.enabled || HotMessageConfig.enabled) {
        val qcService = ServiceLocator.getService(IQuickCommentService::class.java)
        if (qcService != null) {
            quickCommentManager.provide {
                ServiceLocator.getService(IQuickCommentService::class.java).getQuickCommentService(this, dataCenter)
            }
        }
    }

    // The rank service is resolved now, not on demand.
    rankContext.value = ServiceLocator.getService(IRankService::class.java).provideRankContext(this)

    evroNexRoomSubScene.value = GuideStateStore(dataCenter)

    // Per its name, this keeps any runner already set and installs a WeakTaskRunner only when none
    // is held.
    widgetLoadTaskScheduler.setIfEmpty(WeakTaskRunner())

    interactiveComponentContext.value =
        ServiceLocator.getService(IEpisodeInteractiveService::class.java).provideEpisodeInteractiveContext()

    interactivityContext.provide {
        val ctx = ServiceLocator.getService(ITorlaRexService::class.java).createInteractivityContext()
        (ctx as CompletableViewModel).share(LiveContextProvider::class.java)
        ctx as ViewModel
    }
}

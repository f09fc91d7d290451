/*
 * Drives an audience toolbar button that shows an icon or animation for the current link state, or
 * a matching animation while a chat match runs. onLoad finds the views and reads the room. It
 * draws the icon for the current LinkPlayerState value and subscribes to link state changes, two
 * DataCenter keys and IdEvent bus events. After a view post it also subscribes to the
 * ChatMatchWidget matching flag. These routes lead into updateMatchState or onChanged, whose draw
 * methods each pick the webp view or the Lottie view from the LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE
 * setting. onCommand and updateInteractVisibility decide whether the button shows itself or is
 * folded into an INTERACTION_MORE toolbar entry, and onUnload takes back most of what onLoad
 * registered.
 */
package app.live.interact.guest.match

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.VoiceChatRoomGuestWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import app.live.events.IdEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.model.state.CountState
import app.live.model.state.MoveButtonCommand
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.reddot.DotInfo
import app.live.skin.ActivityRoomSkinHelper
import app.link.state.ChangeListener
import app.live.chatroom.listener.InteractMoreBehavior
import app.link.event.AnimationLoader
import app.live.player.state2.LinkPlayerState
import app.citymatch.ChatMatchViewModel
import app.live.android.interact.common.util.ToolbarViewModel
import app.common.util.visibleOrGone
import app.live.service.viewmodel.WidgetViewModels
import app.outline.util.generated.OutlinedCalls
import io.reactivex.functions.Consumer

/**
 * Receives toolbar events through onCommand and DataCenter key changes through onChanged.
 * lifecycleOwner scopes the Lottie loads and the matching-state observer, so those follow its
 * lifetime rather than onUnload.
 */
class AudienceInteractWidget(lifecycleOwner: LifecycleOwner)
    : ToolbarManager3.ToolbarListener, ChangeListener<KVData> {

    /**
     * Every PatchProxy.proxy call in this class passes this field with a per-method number. When
     * the result reports isSupported, the method returns at once instead of running its body; the
     * URL getters return the proxied result instead.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
    interface GuestWidgetHandle {
    }
    /**
     * Both onClick and an IdEvent with count 1 cast this to VoiceChatRoomGuestWidget, so any value
     * set here must be one. While it is null, both do nothing.
     */
    var guestWidget: AudienceInteractWidget.GuestWidgetHandle? = null;

    /**
     * True only when the last visibility passed to updateInteractVisibility was 0 (View.VISIBLE).
     * A MoveButtonCommand replays it so the fold flag can change without changing the shown or
     * hidden choice.
     */
    private var toolbarVisible: kotlin.Boolean = false;

    /**
     * Set only from MoveButtonCommand.fold. While true, the root view stays gone and the button is
     * represented by an INTERACTION_MORE toolbar entry instead.
     */
    private var interactAvailable: kotlin.Boolean = false;

    private var rootView: android.view.View? = null;

    /**
     * Read once in onLoad and handed to preloadRoomSkin after each non-matching redraw; it stays
     * null if neither room key holds a Room.
     */
    private var room: Room? = null;
    /**
     * Shown or hidden only by the data_audio_talk_dot_with_number_show key.
     */
    private var numberDot: android.widget.TextView? = null;
    /**
     * Each draw method makes exactly one of lottieView and webpImage visible and hides the other,
     * following the optimize setting.
     */
    private var lottieView: LottieAnimationView? = null;
    private var webpImage: HSImageView? = null;
    /**
     * Carries the ring background only in the webp branch; in the Lottie branch that background is
     * set on lottieView itself.
     */
    private var webpBgImage: android.widget.ImageView? = null;

    private val lifecycleOwner: LifecycleOwner;
    /**
     * Kept in a field so onUnload removes the same instance that onLoad added to LinkPlayerState.
     */
    val linkStateObserver: ChangeListener<Int>;

    /**
     * Null until onLoad; until then updateInteractVisibility publishes nothing.
     */
    var dataCenter: DataCenter? = null;

    /**
     * Non-null exactly while this widget's own entry is registered with ToolbarManager2. Each add
     * or remove path checks and updates it, so the entry is never added twice or removed once it
     * is gone.
     */
    private var interactMoreListener: InteractMoreBehavior? = null;

    /**
     * Last non-null state seen by updateMatchState, used only to detect the move into state 2.
     */
    private var lastLinkState: kotlin.Int? = null;

    /**
     * Holds the bus subscription; onUnload clears it.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable;

    /**
     * Fixed sources used only by showMatchingAnim: the webp one for the image branch and the JSON
     * one for the Lottie branch.
     */
    private val matchingWebpUrl: kotlin.String;
    private val matchingLottieUrl: kotlin.String;

    init {
        this.lifecycleOwner = lifecycleOwner;
        this.disposables = io.reactivex.disposables.CompositeDisposable();
        linkStateObserver = object : ChangeListener<Int> {
            override fun onChanged(o: Int?) {
                if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 26166).isSupported) {
                    return;
                }
                // Forwards every link state value; updateMatchState ignores null.
                updateMatchState(o);
            }
        };
        matchingWebpUrl = "https://cdn.example/obj/live-android/fast_match.webp";
        matchingLottieUrl = "https://cdn.example/obj/live-android/fast_json_lottie.json";
    }

    /**
     * A CountState passes its count straight through as a visibility value, so a count of 0 shows
     * the button and any other count hides it. A MoveButtonCommand changes only the fold flag,
     * then replays the current visibility: 0 when toolbarVisible is true and 8 (View.GONE)
     * otherwise.
     */
    override fun onCommand(e: ToolbarEvent) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 26180).isSupported) {
            return;
        }
        if (e is CountState) {
            val countState = e as CountState;
            updateInteractVisibility(countState.count);
        } else if (e is MoveButtonCommand) {
            val command = e as MoveButtonCommand;
            this.interactAvailable = command.fold;
            updateInteractVisibility(if (!toolbarVisible) 8 else 0);
        }
    }

    /**
     * onChanged passes !silenced here. With true, the calling animation is drawn only when
     * OutlinedCalls.checkLinkPlayerState returns true; otherwise the icon is left as it was. With
     * false, the silence drawable is always shown.
     */
    fun updateSilenceIcon(z: kotlin.Boolean) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(z), this, changeQuickRedirect, false, 26194).isSupported) {
            return;
        }
        if (z) {
            if (OutlinedCalls.checkLinkPlayerState("LinkPlayerState.inst()")) {
                showWebpIcon();
            }
        } else {
            val newIconEnable: kotlin.Boolean = LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value;
            setIconImage(R.drawable.garvinia_ic_audience_interact_silence);
        }
    }

    /**
     * Handles the two keys observed in onLoad; other keys and null data do nothing. For the dot
     * key, a null value leaves the dot alone and an empty string hides it. Any other string, such
     * as "3", becomes the dot text and makes the dot visible. For the silence key, null is ignored
     * and true leads to the silence icon.
     */
    override fun onChanged(data: KVData?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 26190).isSupported) {
            return;
        }
        if (data?.getKey() == "data_audio_talk_dot_with_number_show") {
            val shouldShow = data!!.getData<kotlin.String?>();
            if (shouldShow != null) {
                if (android.text.TextUtils.isEmpty(shouldShow)) {
                    numberDot?.setVisibility(android.view.View.GONE);
                } else {
                    numberDot?.setText(shouldShow);
                    numberDot?.setVisibility(android.view.View.VISIBLE);
                }
            }
        } else if (data?.getKey() == "data_self_is_silenced") {
            val aBoolean = data!!.getData<kotlin.Boolean?>();
            if (aBoolean != null) {
                updateSilenceIcon(!aBoolean);
            }
        }
    }

    /**
     * Views must be found before the first updateMatchState draws into them. dataCenter is stored
     * before the key observers are added, so later updateInteractVisibility calls can publish
     * through it.
     */
    override fun onLoad(view: android.view.View, dataCenter: DataCenter) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 26189).isSupported) {
            return;
        }
        this.rootView = view;
        view.getContext();
        rootView?.setOnClickListener(this);
        // Prefers data_enter_room and falls back to data_room.
        room = dataCenter.get<Room>("data_enter_room", null) ?: dataCenter.get<Room>("data_room", null);
        numberDot = rootView?.findViewById<android.widget.TextView>(R.id.number_dot);
        lottieView = rootView?.findViewById<LottieAnimationView>(R.id.image);
        webpImage = rootView?.findViewById<HSImageView>(R.id.webp_image);
        webpBgImage = rootView?.findViewById<android.widget.ImageView>(R.id.webp_bg_image);
        // Draws the icon for the state current at load, before any change arrives; a null state
        // leaves the icons untouched.
        updateMatchState(LinkPlayerState.inst().data as kotlin.Int?);
        val isGuest = ToolbarViewModel.guest(dataCenter).isGuest;
        this.dataCenter = dataCenter;
        // Both keys route to onChanged.
        dataCenter.observeForever("data_audio_talk_dot_with_number_show", this::onChanged);
        this.dataCenter?.observe("data_self_is_silenced", this::onChanged);
        LinkPlayerState.inst().addObserver(linkStateObserver);
        // An IdEvent with count 1 acts like a tap on the button, and other counts are ignored. The
        // subscription goes into disposables so onUnload can end it.
        val disposable = EventBus.getInstance().observeMain(IdEvent::class.java).subscribe(object : Consumer<IdEvent> {
            override fun accept(idEvent: IdEvent) {
                if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(idEvent), this, changeQuickRedirect, false, 26171).isSupported) {
                    return;
                }
                if (idEvent.count == 1) {
                    guestWidget?.let {
                        (it as VoiceChatRoomGuestWidget).handleInteractClick(LinkPlayerState.inst().state);
                    }
                }
            }
        });
        if (disposable != null) {
            disposables.add(disposable);
        }
        // The ChatMatchWidget view model is looked up on a later main-thread message rather than
        // inside onLoad. If it is absent at that moment, no matching observer is added.
        view.post(object : java.lang.Runnable {
            override fun run() {
                if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26172).isSupported) {
                    return;
                }
                observeMatchState();
            }
        });
    }

    // Refreshes the icon whenever the chat match widget starts or stops matching.
    private fun observeMatchState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26181).isSupported) {
            return;
        }
        // A missing view model or matchingState makes this a no-op. The emitted value itself is
        // not used: updateMatchState reads matchingState again and redraws from the current link
        // state.
        WidgetViewModels.get("ChatMatchWidget", ChatMatchViewModel::class.java)?.matchingState
            ?.observe(lifecycleOwner, Observer<kotlin.Boolean> {
                updateMatchState(LinkPlayerState.inst().data as kotlin.Int?);
            });
    }

    /**
     * Shows a static drawable in the view the optimize setting selects and hides the other.
     * Background resource 0 removes the ring background that the animated states set.
     */
    fun setIconImage(resId: kotlin.Int) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 26187).isSupported) {
            return;
        }
        if (LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.enabled) {
            lottieView?.setVisibility(android.view.View.GONE);
            webpImage?.setVisibility(android.view.View.VISIBLE);
            webpBgImage?.setBackgroundResource(0);
            webpImage?.setActualImageResource(resId);
        } else {
            webpImage?.setVisibility(android.view.View.GONE);
            lottieView?.setVisibility(android.view.View.VISIBLE);
            lottieView?.clearAnimation();
            lottieView?.setBackgroundResource(0);
            lottieView?.setImageResource(resId);
        }
    }

    /**
     * Example: with interactAvailable true and visibility 0, the root view is hidden, one
     * InteractMoreBehavior is registered and data_has_interact_more becomes true. Then visibility
     * 8 removes that entry and publishes false. With interactAvailable false, any registered entry
     * is removed and the root view follows toolbarVisible.
     */
    fun updateInteractVisibility(visibility: kotlin.Int) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(visibility), this, changeQuickRedirect, false, 26184).isSupported) {
            return;
        }
        this.toolbarVisible = visibility == 0;
        if (!interactAvailable) {
            if (interactMoreListener != null) {
                ToolbarManager2.getInstance()
                        .remove(ToolbarButton.INTERACTION_MORE, interactMoreListener);
                interactMoreListener = null;
            }
            rootView?.let {
                it.visibleOrGone(toolbarVisible);
            }
        } else {
            rootView?.setVisibility(android.view.View.GONE);
            if (toolbarVisible) {
                if (interactMoreListener == null) {
                    interactMoreListener = InteractMoreBehavior(this);
                    ToolbarManager2.getInstance()
                            .add(ToolbarButton.INTERACTION_MORE, interactMoreListener);
                }
            } else if (interactMoreListener != null) {
                ToolbarManager2.getInstance()
                        .remove(ToolbarButton.INTERACTION_MORE, interactMoreListener);
                interactMoreListener = null;
            }
        }
        // Published on every call, even when nothing changed; true only when the button is both
        // visible and folded.
        dataCenter?.put("data_has_interact_more", toolbarVisible && interactAvailable);
    }

    /**
     * The webp branch plays the settings' connectedUrl through an autoplaying Fresco controller
     * and sets the ring background on webpBgImage. The Lottie branch loads interactIcCallingId
     * through AnimationLoader, scoped to lifecycleOwner, and sets the background on the Lottie
     * view.
     */
    fun showWebpIcon() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26185).isSupported) {
            return;
        }
        if (LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.enabled) {
            lottieView?.setVisibility(android.view.View.GONE);
            webpImage?.setVisibility(android.view.View.VISIBLE);
            val build = Fresco.newDraweeControllerBuilder()
                    .setUri(getLinkToolbarMatchingUrl())
                    .setAutoPlayAnimations(true)
                    .build();
            webpImage?.setController(build);
            webpBgImage?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else {
            webpImage?.setVisibility(android.view.View.GONE);
            lottieView?.setVisibility(android.view.View.VISIBLE);
            AnimationLoader.load(LiveSettingKeys.ASSET_ANIM_ID_MAP.value.interactIcCallingId, lottieView, lifecycleOwner);
            lottieView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        }
    }

    /**
     * Returns connectedUrl from the optimize setting unless the proxy handles the call.
     */
    private fun getLinkToolbarMatchingUrl(): kotlin.String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26188);
        if (result.isSupported) {
            return result.result as kotlin.String?;
        }
        val newIconEnable: kotlin.Boolean = LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value;
        return LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.connectedUrl;
    }

    /**
     * Returns waitingUrl from the optimize setting unless the proxy handles the call.
     */
    private fun getLinkToolbarWaitingUrl(): kotlin.String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26177);
        if (result.isSupported) {
            return result.result as kotlin.String?;
        }
        val newIconEnable: kotlin.Boolean = LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value;
        return LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.waitingUrl;
    }

    /**
     * Unlike the other animated states, the sources are the fixed fields. The Lottie branch loads
     * from a URL and starts playback itself rather than going through AnimationLoader.
     */
    private fun showMatchingAnim(matching: kotlin.Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(matching), this, changeQuickRedirect, false, 26176).isSupported) {
            return;
        }
        if (LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.enabled) {
            lottieView?.setVisibility(android.view.View.GONE);
            webpImage?.setVisibility(android.view.View.VISIBLE);
            val build = Fresco.newDraweeControllerBuilder()
                    .setUri(matchingWebpUrl)
                    .setAutoPlayAnimations(true)
                    .build();
            webpImage?.setController(build);
            webpBgImage?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else {
            webpImage?.setVisibility(android.view.View.GONE);
            lottieView?.setVisibility(android.view.View.VISIBLE);
            lottieView?.setAnimationFromUrl(matchingLottieUrl);
            lottieView?.playAnimation();
            lottieView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        }
    }

    /**
     * Same shape as showWebpIcon, but with waitingUrl and interactIcWaitingId.
     */
    private fun drawWaitingConnectionApply() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26182).isSupported) {
            return;
        }
        if (LiveSettingKeys.LIVE_TALK_ROOM_LOTTIE_ANIM_OPTIMIZE.value.enabled) {
            lottieView?.setVisibility(android.view.View.GONE);
            webpImage?.setVisibility(android.view.View.VISIBLE);
            val build = Fresco.newDraweeControllerBuilder()
                    .setUri(getLinkToolbarWaitingUrl())
                    .setAutoPlayAnimations(true)
                    .build();
            webpImage?.setController(build);
            webpBgImage?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else {
            webpImage?.setVisibility(android.view.View.GONE);
            lottieView?.setVisibility(android.view.View.VISIBLE);
            AnimationLoader.load(LiveSettingKeys.ASSET_ANIM_ID_MAP.value.interactIcWaitingId, lottieView, lifecycleOwner);
            lottieView?.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        }
    }

    /**
     * Sends audience_connection_success with fixed voice_live and radio tags and live_detail and
     * live params.
     */
    private fun showAudienceConnectionEnterEvent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26193).isSupported) {
            return;
        }
        val map = OutlinedCalls.newHashMap("live_type", "voice_live", "room_type", "radio");
        val tracker = EventTracker.getInstance();
        val params = EventParams();
        params.page = "live_detail";
        params.source = "live";
        tracker.sendLog("audience_connection_success", map, params, Room::class.java);
    }

    /**
     * A true matching flag wins over the link state and returns before the skin preload. Otherwise
     * 0 shows the guest icon, 1 the waiting animation, 2 the calling animation and any other value
     * the normal icon. lastLinkState is updated even when matching wins. Example: states 0, 2, 2
     * send the success event once. A 2 that arrives while matching, followed by another 2, sends
     * none, because lastLinkState already holds 2.
     */
    fun updateMatchState(state: kotlin.Int?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 26192).isSupported) {
            return;
        }
        // Returns before lastLinkState changes, so null neither draws nor resets the transition
        // check.
        if (state == null) {
            return;
        }
        val previousState = lastLinkState;
        lastLinkState = state;
        val value = WidgetViewModels.get("ChatMatchWidget", ChatMatchViewModel::class.java)?.matchingState?.getValue() as kotlin.Boolean?;
        if (value == true) {
            showMatchingAnim(true);
            return;
        } else {
            if (state == 0) {
                val newIconEnable: kotlin.Boolean = LiveSettingKeys.LIVE_AUDIENCE_LINK_MIC_NEW_ICON_ENABLE.value;
                setIconImage(R.drawable.garvinia_ic_audience_guest);
            } else if (1 == state) {
                drawWaitingConnectionApply();
            } else if (2 == state) {
                showWebpIcon();
                // The success event is sent only when the link state changes to 2, not when state 2
                // is applied again.
                if (previousState != 2) {
                    showAudienceConnectionEnterEvent();
                }
            } else {
                setIconImage(R.drawable.garvinia_ic_audience_interact_normal);
            }
        }
        // Runs after every non-matching redraw.
        ActivityRoomSkinHelper.preloadRoomSkin(12, room, lottieView);
    }

    /**
     * Passes the current LinkPlayerState state to the guest widget.
     */
    override fun onClick(v: android.view.View) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26179).isSupported) {
            return;
        }
        guestWidget?.let {
            (it as VoiceChatRoomGuestWidget).handleInteractClick(LinkPlayerState.inst().state);
        }
    }

    /**
     * Takes back the registrations from onLoad except the matching-state observer, which stays
     * tied to lifecycleOwner. Removing the INTERACTION_MORE entry here stops the toolbar from
     * holding a listener for an unloaded widget.
     */
    override fun onUnload(view: android.view.View, dataCenter: DataCenter) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 26178).isSupported) {
            return;
        }
        this.dataCenter?.removeObserver(this::onChanged);
        // clear() disposes the subscriptions but keeps the container usable, so binding again on
        // this instance keeps new subscriptions.
        disposables.clear();
        LinkPlayerState.inst().removeObserver(linkStateObserver);
        if (interactMoreListener != null) {
            ToolbarManager2.getInstance()
                    .remove(ToolbarButton.INTERACTION_MORE, interactMoreListener);
            interactMoreListener = null;
        }
    }

    /**
     * Both overrides return the inherited result unchanged.
     */
    override fun shouldShow(): kotlin.Boolean {
        return super.shouldShow();
    }


    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo();
    }
}

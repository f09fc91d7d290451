/*
 * Drives the "more" button of a portrait live-room toolbar. On load it builds the more-panel
 * dialog, binds the icon views, and subscribes to DataCenter keys, the play-state holder, the
 * cross-room PK holder and, for anchors, two message types. Later events switch the icon between
 * several looks: a static drawable, a downloaded Lottie animation, a one-shot share-guide
 * animation, or a fans-group share animation in an overlay view. Events also drive a gift-cycle
 * red dot whose state is persisted in ToolbarProperties. Clicks go to the SHARE toolbar listener
 * while a share guide or quick-share icon is showing, and otherwise open the more dialog through
 * the superclass. Most methods first offer the call to PatchProxy and return early when it reports
 * the call as supported.
 */
package app.live.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import app.live.assets.GiftAssetsUpdateListener;
import app.live.interaction.PanelDialogBuilder;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.broadcast.toolbar.ToolbarItem2;
import app.live.broadcast.toolbar.RedDotRules;
import app.live.model.state.FlagState;
import app.live.model.state.IconBubbleCommand;
import app.live.model.state.BooleanCommand;
import app.link.state.ChangeListener;
import app.live.popup.CountDownFactory;
import app.ui.util.DataCenterAware;
import app.ui.util.ChallengeManager;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.common.util.FileUtils2;
import app.common.util.AnimatorExtensionsKt;
import app.common.util.rx.AutoDisposeHelper;
import app.live.scene.LotteryAnimator;
import app.core.ServiceLocator;
import app.live.sdk.AppContextHolder;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.skin.ActivityRoomSkinHelper;
import app.live.player.state2.PlayStateHolder;
import app.logging.LogUtils;
import app.live.room.LiveRoomViewModel;
import live.interact.scene.RoomSceneProvider;
import app.interact.model.GiftInfo;
import app.prefs.LiveSettingKeys2;
import app.prefs.ToolbarProperties;
import app.common.image.ClearScreenHelper;
import app.live.message.AudioMessageBase;
import app.live.message.GiftCycleReleaseMessage;
import message.type.MessageType;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

/**
 * 工具栏中“更多”按钮的行为
 */
public class PortraitToolbarMoreBehavior extends ToolbarMoreBehavior {

    /**
     * Passed to every PatchProxy.proxy call in this class and its anonymous listeners; each call
     * site pairs it with its own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Five-second timer started by each cmd_apply_tips update. A new update disposes the previous
     * timer so only the latest one reaches its TickConsumer, and onUnload disposes it too.
     */
    public Disposable hideTimer;

    public float animStartScale = 2.0f;
    public float animEndScale = 5.0f;

    /**
     * Logs a show event for the more button, tagging the viewer as anchor or user from the
     * inherited isAnchor field. Called when a pending gift-cycle release is found on load and
     * after a GiftCycleReleaseMessage is stored.
     */
    public final void reportMoreButtonShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46881).isSupported) {
            return;
        }
        // 上报更多按钮展示事件
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("user_type", isAnchor ? "anchor" : "user");
        EventTracker.getInstance().sendLog("livesdk_show_more_function_button", eventMap);
    }


    /**
     * Previews another toolbar button inside the more icon. The icon first shows that button's
     * folded drawable over the interact background. After a 1000 ms delay it scales to 0.1 over
     * 500 ms. When that ends, the default more drawable is restored, the background cleared, and
     * the icon scales back to 1.0 over another 500 ms, so the cycle lasts about two seconds. Does
     * nothing until onLoad has bound both views.
     */
    public final void animateToolbarButton(final ToolbarButton toolbarButton) {
        if (PatchProxy.proxy(new Object[]{toolbarButton}, this, changeQuickRedirect, false, 46871).isSupported) {
            return;
        }
        if (animationView == null || shareIconView == null) {
            return;
        }
        int resId = toolbarButton.getBroadcastDrawableFolded();
        animationView.setImageResource(resId);
        shareIconView.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);

        final AnimatorSet scaleAnimatorSet = AnimatorExtensionsKt.createScaleAnimatorSet(animationView, 0.1F);
        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setStartDelay(1000);
        scaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 46859).isSupported) {
                    return;
                }

                // Both the view animation and the Lottie playback are stopped before the image is
                // swapped back, so the restored drawable starts from a stopped icon.
                animationView.clearAnimation();
                shareIconView.setBackgroundResource(0);
                animationView.setImageResource(R.drawable.garvinia_ic_more_broadcast);
                animationView.cancelAnimation();
                AnimatorSet processAnimator = AnimatorExtensionsKt.createScaleAnimatorSet(animationView, 1.0F);
                processAnimator.setDuration(500);
                processAnimator.start();
            }
        });
        scaleAnimatorSet.start();
    }

    public PortraitToolbarMoreBehavior(Context context, DataCenter dataCenter) {
        super(context, dataCenter);
    }

    /**
     * After the base handling, a BooleanCommand refreshes the red dot when its view exists. An
     * IconBubbleCommand triggers animateToolbarButton only if its params carry from=new_task and
     * name BROADCAST_SHARE or BGM as the button. Empty params, another from value or another
     * button name leave the icon alone.
     */
    @Override
    public void onCommand(ToolbarEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 46862).isSupported) {
            return;
        }
        super.onCommand(event);
        if (event instanceof BooleanCommand && redDotView != null) {
            boolean bShow = ((BooleanCommand) event).getValue();
            refreshRedDot();
        }
        if (event instanceof IconBubbleCommand) {
            Map<String, String> params = ((IconBubbleCommand) event).getParams();
            if (params != null && !params.isEmpty()) {
                String new_task = "new_task";
                // Returning here only skips the button preview, because nothing else in this
                // method follows the bubble branch.
                if (!new_task.equals(params.get("from"))) {
                    return;
                }
                String button = params.get("button");
                String share = ToolbarButton.BROADCAST_SHARE.name();
                if (share.equals(button)) {
                    animateToolbarButton(ToolbarButton.BROADCAST_SHARE);
                } else if (ToolbarButton.BGM.name().equals(button)) {
                    animateToolbarButton(ToolbarButton.BGM);
                }
            }
        }
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 46866).isSupported) {
            return;
        }
        super.onLoad(view, dataCenter);
        // Resets the per-live counter that caps how often the fans-group quick-share icon appears
        // in the data_pk_time_left branch.
        fansGroupShareCount = 0;
        // This local flag is read from the DataCenter, defaulting to false when the key is absent;
        // other methods use the inherited isAnchor field instead.
        boolean isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);

        // When the red-dot rule applies, a stored release id of zero or more counts as a pending
        // release: the broadcast-gift button gets its flag set and the show event is logged. A
        // negative id, such as the -1 reset value, clears the flag.
        if (RedDotRules.isDotShownWithFlag(isAnchor)) {
            lastTimestamp = ToolbarProperties.GIFT_CYCLE_RELEASE_ID.get();
            if (lastTimestamp >= 0) {
                sendBroadcastGiftState(true);
                reportMoreButtonShow();
            } else {
                sendBroadcastGiftState(false);
            }
        }
        // Must run after lastTimestamp is read above, because the expiry check uses it. An expired
        // release resets only the stored id, so the flag already sent on this load stays until the
        // next load.
        checkGiftCycleExpired(isAnchor);


        // The dialog is built eagerly from the sorted stable-area list and the pending interact
        // list. onClick rebuilds it the same way if onUnload has set it to null.
        final PanelDialogBuilder builder = new PanelDialogBuilder(context, isAnchor, false);
        builder.setActivityPanelItem(mActivityPanelItem);
        moreDialog = builder
                .setStableAreaStateConfigList(sortedButtons)
                .setInteractConfigList(pendingButtons)
                .build();
        if (moreDialog instanceof DataCenterAware) {
            ((DataCenterAware) moreDialog).setDataCenter(this.dataCenter);
        }

        rootView = view;
        // animationView is the Lottie-capable more icon. shareIconView is the Fresco view that
        // replaces it while an animated share icon plays.
        animationView = view.findViewById(R.id.more_toolbar_icon);
        shareIconView = view.findViewById(R.id.more_toolbar_icon_animation);


        // If the room carries a skin image of type 8, the default icon image is cleared and the
        // skin is loaded into the root view. resetIcon repeats this after every icon change.
        if (ActivityRoomSkinHelper.hasSkinImage(room, 8)) {
            animationView.setImageResource(0);
            ActivityRoomSkinHelper.preloadRoomSkin(8, room, rootView);
        }

        // Registers for play-state changes; onUnload removes this same observer instance.
        PlayStateHolder.getInstance().addStateObserver(interactStateObserver);

        // Each of these three keys is handled in onChanged(KVData).
        this.dataCenter.observe("cmd_apply_tips", this);
        this.dataCenter.observe("cmd_dismiss_apply_popup", this);
        this.dataCenter.observe("data_more_dialog_is_show_interact_more", this);
        IMessageManager imessageManager = this.dataCenter.get("data_message_manager");
        // Boost and gift-cycle release messages are subscribed only for anchors, and only when the
        // DataCenter holds a message manager.
        if (imessageManager != null && isAnchor) {
            imessageManager.addMessageListener(MessageType.ANCHOR_BOOST_MESSAGE.getIntType(), this);
            imessageManager.addMessageListener(MessageType.GIFT_CYCLE_RELEASE_MESSAGE.getIntType(), this);
        }
        // PK state and time-left updates from the cross-room holder drive the fans-group
        // quick-share icon.
        LinkCrossRoomDataHolder.getInstance().observe("data_pk_state", this);
        LinkCrossRoomDataHolder.getInstance().observe("data_pk_time_left", this);
    }

    /**
     * Expires a pending gift-cycle release after seven days, with all times in seconds. Example: a
     * show time of 1000 and a current time of 605800 differ by 604800, so the stored id is reset
     * to -1. A show time of zero or less, or a negative lastTimestamp, leaves the id unchanged.
     */
    private void checkGiftCycleExpired(boolean isAnchor) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAnchor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 46863).isSupported) {
            return;
        }
        if (!RedDotRules.isDotShownWithFlag(isAnchor)) {
            return;
        }
        long lastShownTime = ToolbarProperties.GIFT_CYCLE_RELEASE_SHOW_TIME.get();
        long now = System.currentTimeMillis() / 1000;
        // 距上次展示已超过七天则重置
        if (lastShownTime > 0 && now - lastShownTime >= 604800 && lastTimestamp >= 0) {
            ToolbarProperties.GIFT_CYCLE_RELEASE_ID.set(-1L);
        }
    }

    /**
     * Dismisses the apply popup only if it exists and is showing, then reports this class's slot
     * as done to the room's toolbar bubble manager. A hidden or never-created popup makes the call
     * a no-op.
     */
    public final void hideApplyPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46886).isSupported) {
            return;
        }
        if (applyPopup != null && applyPopup.isShowing()) {
            applyPopup.dismiss();
            LiveRoomViewModel vm = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
            if (vm != null) {
                vm.getToolbarBubbleManager().observe(bubbleManager -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bubbleManager}, null, changeQuickRedirect,
                            true, 46874);
                    if (result.isSupported) {
                        return (Unit) result.result;
                    }
                    bubbleManager.onResult(PortraitToolbarMoreBehavior.class);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Starts the animatable of the current shareIconView controller only when the view, controller
     * and animatable all exist. Unlike most methods here, it does not consult PatchProxy.
     */
    public final void startShareIconAnimation() {
        if (shareIconView != null && shareIconView.getController() != null
                && shareIconView.getController().getAnimatable() != null) {
            shareIconView.getController().getAnimatable().start();
        }
    }

    /**
     * Re-applies the type-8 room skin over the more icon. handleInteractState calls it after
     * setting a drawable, so a skinned room keeps its skin instead of the default icon.
     */
    public final void resetIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46879).isSupported) {
            return;
        }
        if (ActivityRoomSkinHelper.hasSkinImage(room, 8)) {
            animationView.setImageResource(0);
            ActivityRoomSkinHelper.preloadRoomSkin(8, room, rootView);
        }
    }

    /**
     * Plays the second share-icon asset once as an exit animation. When it stops, the normal more
     * icon and the red dot return and quickShareShowing is cleared. Until then the flag stays
     * true, so onClick keeps treating taps as quick-share taps.
     */
    public final void hideQuickShareIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46887).isSupported) {
            return;
        }
        if (shareIconView == null) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setUri(FILE_PREFIX + FANS_GROUP_SHARE_GIF_ASSET_KEY2);
        builder.setAutoPlayAnimations(true);
        builder.setControllerListener(new BaseControllerListener<Object>() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, final Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 46851).isSupported) {
                    return;
                }
                if (animatable instanceof AnimatedDrawable2) {
                    ((AnimatedDrawable2) animatable).setAnimationListener(new BaseAnimationListener() {
                        // Starts at -1 so that the first frame can never look like a wrap back to
                        // the start.
                        public int lastFrame = -1;

                        @Override
                        public void onAnimationStop(AnimatedDrawable2 drawable) {
                            if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 46849).isSupported) {
                                return;
                            }
                            if (shareIconView != null) {
                                shareIconView.setVisibility(View.GONE);
                            }
                            if (animationView != null) {
                                animationView.setVisibility(View.VISIBLE);
                            }
                            setRedDotVisibility(View.VISIBLE);
                            quickShareShowing = false;
                        }

                        @Override
                        public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                            if (PatchProxy.proxy(new Object[]{drawable, Integer.valueOf(frameNumber)}, this,
                                    changeQuickRedirect, false, 46850).isSupported) {
                                return;
                            }
                            // 动画回到开头时停止，只播放一遍
                            if (frameNumber < lastFrame) {
                                // Example: after frame 23 the next frame reported is 0, and 0 < 23
                                // stops the drawable, which leads to onAnimationStop above.
                                animatable.stop();
                            }
                            lastFrame = frameNumber;
                        }
                    });
                }
            }
        });
        // Passing the current controller lets Fresco reuse it when it replaces the image in the
        // same view.
        builder.setOldController(shareIconView.getController());
        AbstractDraweeController controller = builder.build();
        shareIconView.setController(controller);
    }

    /**
     * Subscription for the current Lottie JSON read and playback. It is disposed when a new load
     * starts, when the play state leaves 1 and 2, and on unload.
     */
    public Disposable lottieLoadDisposable;
    /**
     * Id of the most recent load request. Download callbacks for any other id are dropped, so only
     * the latest request can start playback.
     */
    private long pendingLottieAnimId;
    /**
     * One-second timer scheduled after a quick-share click; each new click disposes the previous
     * timer before starting another.
     */
    public Disposable quickShareResetTimer;
    /**
     * Forwards play-state values to handleInteractState, but only once onLoad has bound the icon
     * view.
     */
    public ChangeListener<Integer> interactStateObserver = new ChangeListener<Integer>() {
        @Override
        public void onChanged(final Integer value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 46843).isSupported) {
                return;
            }

            if (PortraitToolbarMoreBehavior.this.animationView == null) {
                return;
            }
            handleInteractState(value);
        }
    };

    /**
     * Static entry point that only hides the given behavior's apply popup.
     */
    public static void refreshApplyPopupFor(final PortraitToolbarMoreBehavior mb) {
        if (PatchProxy.proxy(new Object[]{mb}, null, changeQuickRedirect, true, 46880).isSupported) {
            return;
        }
        mb.hideApplyPopup();
    }

    /**
     * Chooses the icon for a play state. If the interact-more flag is false, the static more
     * drawable is forced whatever the state. State 1 or 2 loads the matching Lottie id from
     * ASSET_ANIM_ID_MAP over the interact background. Any other value restores the static
     * drawable, first cancelling a Lottie load if one is held. Every path ends in resetIcon so a
     * room skin still wins.
     */
    public final void handleInteractState(Integer state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 46861).isSupported) {
            return;
        }
        if (this.animationView == null) {
            return;
        }

        // Defaults to false, so the icon stays static until that DataCenter key is set to true.
        boolean bEnableShowInteract = dataCenter.get("data_more_dialog_is_show_interact_more", false);
        if (!bEnableShowInteract) {
            this.animationView.setBackgroundResource(0);
            this.animationView.setImageResource(R.drawable.garvinia_ic_more_broadcast);
            resetIcon();
            return;
        }

        if (state == 1) {
            final long animationId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().firstStateAnimId;
            LottieAnimationView animationView = this.animationView;
            // The icon's context is cast to FragmentActivity and used as the lifecycle owner the
            // load is bound to.
            loadLottieAnimation(animationId, animationView, (FragmentActivity) animationView.getContext());
            this.animationView.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else if (state == 2) {
            final long animationId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().secondStateAnimId;
            LottieAnimationView animationView = this.animationView;
            loadLottieAnimation(animationId, animationView, (FragmentActivity) animationView.getContext());
            this.animationView.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else if (lottieLoadDisposable != null) {
            lottieLoadDisposable.dispose();
            this.animationView.clearAnimation();
            this.animationView.setBackgroundResource(0);
            this.animationView.setImageResource(R.drawable.garvinia_ic_more_broadcast);
        } else {
            this.animationView.clearAnimation();
            this.animationView.setBackgroundResource(0);
            this.animationView.setImageResource(R.drawable.garvinia_ic_more_broadcast);
        }
        resetIcon();
    }

    /**
     * Asks the gift assets manager to download asset animationId, passing 2 as its third argument.
     * Once the file is ready, the JSON is read on the io scheduler and handed on the main thread
     * to the Lottie play service for ltv. The subscription is bound to lifecycleOwner through
     * AutoDisposeHelper. Recording the id and disposing the old subscription first lets a later
     * call supersede an earlier one.
     */
    public final void loadLottieAnimation(final long animationId,
                                     final LottieAnimationView ltv, final LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(
            new Object[]{Long.valueOf(animationId), ltv, lifecycleOwner},
            this, changeQuickRedirect, false, 46873).isSupported) {
            return;
        }
        pendingLottieAnimId = animationId;
        if (lottieLoadDisposable != null) {
            lottieLoadDisposable.dispose();
        }
        GiftAssetsUpdateListener listener = new GiftAssetsUpdateListener() {
            @Override
            public void onFileReady(long assetId, final String filePath) {
                if (PatchProxy.proxy(new Object[]{assetId, filePath}, this, changeQuickRedirect, false, 46853).isSupported) {
                    return;
                }
                super.onFileReady(assetId, filePath);
                // A newer call has changed pendingLottieAnimId, so this download is stale.
                // Example: requesting 5 and then 7 means only 7's file is read and played.
                if (animationId != pendingLottieAnimId) {
                    return;
                }
                SingleOnSubscribe<JSONObject> singleOnSubscribe = emitter -> readLottieJson(filePath, emitter);
                lottieLoadDisposable = Single.create(singleOnSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeHelper.bind(lifecycleOwner))
                    .subscribe(
                            object -> {
                                if (PatchProxy.proxy(new Object[]{ltv, object}, null, changeQuickRedirect, true, 46854).isSupported) {
                                    return;
                                }
                                LotteryAnimator lottiePlayService =
                                        ServiceLocator.getService(ILiveSDKService.class).getLottiePlayService();
                                if (lottiePlayService != null) {
                                    lottiePlayService.startLotteryAnimation(object, ltv);
                                }
                            }, Throwable::printStackTrace);

            }

            // Download failures are ignored; the icon keeps whatever handleInteractState last set.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public String getTag() {
                return "PortraitToolbarMoreBehavior.loadLottie";
            }
        };

        IGiftService giftService = ServiceLocator.getService(IGiftService.class);
        giftService.getAssetsManager().download(animationId, listener, 2);
    }

    /**
     * Resolves the real path through the ChallengeManager config loaded for the downloaded path
     * and the app context, reads that file as text, and emits the parsed JSON. An exception thrown
     * here reaches the Single's error handler, which prints the stack trace.
     */
    private static void readLottieJson(String filePath, SingleEmitter<JSONObject> emitter)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{filePath, emitter}, null, changeQuickRedirect, true, 46855).isSupported) {
            return;
        }
        String realPath = null;
        ChallengeManager.OrientationConfig config = ChallengeManager.load(filePath);
        if (config != null) {
            realPath = config.resolvePath(AppContextHolder.context);
        }

        String json = FileUtils2.readFileToString(new File(realPath));
        emitter.onSuccess(new JSONObject(json));
    }

    /**
     * Handles three exclusive modes, checked in this order. While the share guide plays, the tap
     * is forwarded to the SHARE toolbar listener and logged. While the quick-share icon shows, a
     * fans-group share is flagged, the tap is forwarded to SHARE, the click is recorded and the
     * normal icon restored. Otherwise the superclass opens the more dialog, rebuilt first if
     * onUnload cleared it.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46878).isSupported) {
            return;
        }
        if (shareGuideShowing) {
            // Forwarding happens only when the singleton is a ToolbarManager; otherwise the tap
            // does nothing in this mode.
            ToolbarManager manager = ToolbarManager2.getInstance();
            if (manager instanceof ToolbarManager) {
                ToolbarManager3.ToolbarListener shareListener = manager.getListener(
                        ToolbarItem2.getOrCreate(ToolbarButton.SHARE));
                if (shareListener != null) {
                    shareListener.onClick(null);
                }
                EventTracker.getInstance().sendLog("livesdk_share_guide_click", null, Room.class);
            }
        } else if (quickShareShowing) {
            EventTracker.getInstance().sendLog("livesdk_live_quickshareicon_click", null);
            ToolbarManager manager = ToolbarManager2.getInstance();
            if (manager instanceof ToolbarManager) {
                // Put into the DataCenter before the SHARE listener runs, so the flag is already
                // present during that listener's onClick.
                dataCenter.put("data_is_fans_group_share", Boolean.TRUE);
                ToolbarManager3.ToolbarListener clickListener = manager.getListener(
                        ToolbarItem2.getOrCreate(ToolbarButton.SHARE));
                if (clickListener != null) {
                    clickListener.onClick(null);
                } else {
                    LogUtils.debug("PortraitToolbarMoreBehavior", "fans_group_share_behavior_is_null");
                }
                // Persists in settings that the fans-group share bubble has been clicked.
                LiveSettingKeys2.FANS_GROUP_SHARE_BUBBLE_IS_EVER_CLICKED.setValue(Boolean.TRUE);

                if (shareIconView != null) {
                    shareIconView.setVisibility(View.GONE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.VISIBLE);
                }
                setRedDotVisibility(View.VISIBLE);
                // Cancels any earlier reset timer so at most one is pending; both the timer and
                // the line after it clear quickShareShowing.
                if (quickShareResetTimer != null) {
                    quickShareResetTimer.dispose();
                    quickShareResetTimer = null;
                }
                quickShareResetTimer = Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            quickShareShowing = false;
                        }, Throwable::printStackTrace);
                quickShareShowing = false;
            }
        } else {
            if (moreDialog == null) {
                boolean isAnchor = dataCenter.get("data_is_anchor", Boolean.FALSE);
                final PanelDialogBuilder builder = new PanelDialogBuilder(context, isAnchor, false);
                builder.setActivityPanelItem(mActivityPanelItem);
                moreDialog = builder
                        .setStableAreaStateConfigList(sortedButtons)
                        .setInteractConfigList(pendingButtons)
                        .build();
                ((DataCenterAware) moreDialog).setDataCenter(dataCenter);
            }
            super.onClick(v);
        }
    }


    /**
     * Dispatches DataCenter and cross-room key updates after the base handler; a null KVData stops
     * right after the base call.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 46882).isSupported) {
            return;
        }
        super.onKvChanged(kvData);
        if (kvData == null) {
            return;
        }
        final String key = kvData.getKey();

        switch (key) {
            case "cmd_apply_tips":
                // The guest-connection popup is built only when the root view exists and the
                // screen is not in clear mode. Any old popup is dismissed, a new one is built
                // around the inflated layout, and a StatusUpdateRunnable is posted to the root
                // view. The bubble manager is then told this slot failed and is cancelled.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46883).isSupported
                        && rootView != null && !ClearScreenHelper.instance.isClearScreen()) {
                    EventTracker.getInstance().sendLog("livesdk_guest_connection_guide_show", new HashMap<>(), EventParams.class, Room.class);
                    hideApplyPopup();
                    View layout = LayoutInflater.from(animationView.getContext())
                            .inflate(R.layout.garvinia_view_popup_interact_apply, null);
                    LiveUtils.setLayoutSize(-2, -2, layout);
                    ((TextView) layout.findViewById(R.id.apply_tv)).setOnClickListener(new GuideClickListener(this));
                    applyPopup =
                            CountDownFactory.create(animationView.getContext()).setView(layout).setCancelable(true).build();
                    try {
                        rootView.post(new StatusUpdateRunnable(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Signals through the DataCenter that the apply popup was built.
                    dataCenter.put("cmd_send_show_apply_popup_success", Boolean.TRUE);
                    LiveRoomViewModel vm = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
                    if (vm != null) {
                        vm.getToolbarBubbleManager().observe(bubbleManager -> {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{bubbleManager}, null,
                                    changeQuickRedirect, true, 46868);
                            if (result.isSupported) {
                                return (Unit) result.result;
                            }
                            bubbleManager.onFailure(PortraitToolbarMoreBehavior.class);
                            bubbleManager.cancel(null);
                            return Unit.INSTANCE;
                        });
                    }
                }
                // Runs even when no popup was built: every apply tip restarts a five-second timer
                // and disposes any earlier one.
                if (hideTimer != null) {
                    hideTimer.dispose();
                }
                hideTimer = Single
                        .timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TickConsumer(this));
                break;
            case "cmd_dismiss_apply_popup":
                hideApplyPopup();
                break;
            case "data_more_dialog_is_show_interact_more":
                // Re-evaluates the icon against the current play state whenever the interact-more
                // flag changes.
                handleInteractState(PlayStateHolder.getInstance().value);
                break;
            case "data_pk_state":
                // Null PK data is ignored, and pkState keeps its previous value.
                if (kvData.getData() != null) {
                    pkState = (LinkCrossRoomDataHolder.PkState) kvData.getData();
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46885).isSupported) {
                        // Any state other than DISABLED or FINISHED counts as active, but only PK
                        // recomputes pkRoomSecret and fetches the PK fans-group list, at most once
                        // per instance. Reaching DISABLED or FINISHED while the quick-share icon
                        // shows plays its exit animation.
                        if (pkState != LinkCrossRoomDataHolder.PkState.DISABLED
                                && pkState != LinkCrossRoomDataHolder.PkState.FINISHED) {
                            if (pkState == LinkCrossRoomDataHolder.PkState.PK) {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46869).isSupported) {
                                    // pkRoomSecret is true if this room has secret status 1, or
                                    // otherwise if the rival room does; it then blocks the
                                    // quick-share icon.
                                    if (room != null && room.getRoomSecretStatus() == 1) {
                                        pkRoomSecret = true;
                                    } else {
                                        Room pkRoom = LinkCrossRoomDataHolder.getInstance().rivalRoom;
                                        pkRoomSecret = pkRoom != null && pkRoom.getRoomSecretStatus() == 1;
                                    }
                                }
                                if (!pkFansGroupFetched) {
                                    ServiceLocator.getService(IHostBusiness.class).fetchLivePkFansGroupList();
                                    pkFansGroupFetched = true;
                                }
                            }
                        } else if (quickShareShowing) {
                            hideQuickShareIcon();
                        }
                    }
                }
                break;
            case "data_pk_time_left": {
                final Object data = kvData.getData();
                // The quick-share icon appears only when sharing is enabled in settings, a PK is
                // running, and the time left exactly equals the configured appear time. Example:
                // with an appear time of 60, only the update carrying 60 triggers it.
                if (data != null && LiveSettingKeys.LIVE_FANS_GROUP_SHARE_SHOW.getValue().getShareShow()
                        && pkState == LinkCrossRoomDataHolder.PkState.PK
                        && data.equals(LiveSettingKeys.LIVE_FANS_GROUP_SHARE_SHOW.getValue().getAppearTime())
                        && !PatchProxy.proxy(new Object[0], this,
                        changeQuickRedirect, false, 46884).isSupported) {
                    // Only anchors in a non-secret PK qualify, and only while neither the share
                    // guide nor the quick-share icon is already showing.
                    if (!dataCenter.get("data_is_anchor", Boolean.FALSE) ||
                            pkRoomSecret || shareIconView == null || shareGuideShowing || quickShareShowing) {
                        return;
                    }
                    // Stops once the count reaches the configured per-live maximum. Example: with
                    // a maximum of 2, the third qualifying update is skipped. onLoad resets the
                    // count.
                    if (this.fansGroupShareCount == LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue()
                            .getShowCountWholeLive()) {
                        return;
                    }
                    final ToolbarManager manager = ToolbarManager2.getInstance();
                    if (manager instanceof ToolbarManager) {
                        final ToolbarItem2 shareItem = ToolbarItem2.getOrCreate(ToolbarButton.SHARE);
                        // onClick forwards quick-share taps to this SHARE listener, so the icon is
                        // not shown when none is registered.
                        if (manager.getListener(shareItem) == null) {
                            LogUtils.debug("PortraitToolbarMoreBehavior", "fans_group_share_behavior_is_null");
                            return;
                        }
                    }
                    // The first share-icon asset plays in the overlay while the more icon and red
                    // dot are hidden. FansGroupIconListener receives the controller events.
                    PipelineDraweeControllerBuilder builder =
                            Fresco.newDraweeControllerBuilder()
                                    .setUri(FILE_PREFIX + FANS_GROUP_SHARE_GIF_ASSET_KEY);
                    builder.setAutoPlayAnimations(true);
                    builder.setControllerListener(new FansGroupIconListener(this));

                    @SuppressWarnings("unchecked") AbstractDraweeController controller = builder.build();
                    shareIconView.setController(controller);
                    if (animationView != null) {
                        animationView.setVisibility(View.GONE);
                    }
                    shareIconView.setVisibility(View.VISIBLE);
                    setRedDotVisibility(View.GONE);
                    quickShareShowing = true;
                    fansGroupShareCount++;
                }
                break;
            }
            default:
        }
    }

    /**
     * Handles boost and gift-cycle release messages here and passes every other type to the
     * superclass.
     */
    @Override
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 46870).isSupported) {
            return;
        }
        if (message instanceof AudioMessageBase) {
            // Boost messages are ignored when the room owner has secret status 1.
            if (room.getOwner().getSecret() == 1) {
                return;
            }
            // Only boost type 1 plays the share guide, and only when the quick-share icon is not
            // showing and the icon view exists.
            if (((AudioMessageBase) message).boostData.type == 1) {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46867).isSupported) {
                    return;
                }
                if (quickShareShowing || animationView == null) {
                    return;
                }
                // play animation
                LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate(dataCenter, room.getId());
                // The guide is skipped when the room's current sub-scene id is 10; a missing view
                // model does not block it.
                if (viewModel == null || ((RoomSceneProvider) viewModel.getVoiceFenneVanSubScene().getValue())
                        .getCurrentScene().getSceneId() != 10) {
                    // A repeat count of 0 plays the guide once. Meanwhile shareGuideShowing routes
                    // taps to SHARE and the red dot is hidden; MoreIconAnimEndListener is attached
                    // after playback starts.
                    animationView.setRepeatCount(0);
                    animationView.setAnimation("share/guide.json");
                    animationView
                            .setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
                    animationView.playAnimation();
                    animationView.addAnimatorListener(
                            new MoreIconAnimEndListener(this));

                    shareGuideShowing = true;
                    setRedDotVisibility(View.GONE);

                    EventTracker.getInstance().sendLog("livesdk_share_guide_show", null, Room.class);
                }
            }
        } else if (message instanceof GiftCycleReleaseMessage) {
            GiftCycleReleaseMessage giftMessage = (GiftCycleReleaseMessage) message;
            if (PatchProxy.proxy(new Object[]{giftMessage}, this, changeQuickRedirect, false, 46875).isSupported) {
                return;
            }
            // With the red-dot rule on, this stores the release id, gift id, icon, gift id list
            // and current time in seconds, so onLoad and checkGiftCycleExpired can restore or
            // expire the dot. A missing gift icon stores -1 and an empty ImageModel.
            if (RedDotRules.isDotShownWithFlag(isAnchor)) {
                lastTimestamp = giftMessage.releaseId;
                ToolbarProperties.GIFT_CYCLE_RELEASE_ID.set(lastTimestamp);
                GiftInfo giftIcon = giftMessage.giftIcon;
                ToolbarProperties.GIFT_CYCLE_RELEASE_GIFT_ID.set(giftIcon != null ? giftIcon.giftId : -1L);
                ToolbarProperties.GIFT_CYCLE_RELEASE_IMAGE.set(giftIcon != null ? giftIcon.icon : new ImageModel());
                ToolbarProperties.GIFT_CYCLE_RELEASE_GIFT_IDS.set(giftMessage.giftIds);
                ToolbarProperties.GIFT_CYCLE_RELEASE_SHOW_TIME.set(System.currentTimeMillis() / 1000);
                sendBroadcastGiftState(true);
                refreshRedDot();
                reportMoreButtonShow();
            }
        } else {
            super.onMessage(message);
        }
    }

    /**
     * Undoes parts of onLoad: hides the popup, detaches the play-state and DataCenter observers,
     * and disposes the apply timer and Lottie subscription. Dropping the dialog makes the next
     * onClick rebuild it.
     */
    @Override
    public void onUnload(final View view, final DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 46860).isSupported) {
            return;
        }
        super.onUnload(view, dataCenter);
        hideApplyPopup();
        PlayStateHolder.getInstance().removeStateObserver(interactStateObserver);
        this.dataCenter.removeObserver(this);
        if (this.hideTimer != null && !this.hideTimer.isDisposed()) {
            this.hideTimer.dispose();
        }
        if (this.lottieLoadDisposable != null) {
            this.lottieLoadDisposable.dispose();
        }
        moreDialog = null;
        // Lottie playback is cancelled only when the DataCenter marks the viewer as an anchor.
        if (animationView != null && dataCenter.get("data_is_anchor", Boolean.FALSE)) {
            animationView.cancelAnimation();
        }
    }

    /**
     * Popup built by the cmd_apply_tips branch; hideApplyPopup dismisses it.
     */
    public CountDownFactory applyPopup;

    /**
     * Pushes a FlagState with the show value and the isAnchor field to the BROADCAST_GIFT button,
     * but only if that button is in this toolbar's button list.
     */
    public final void sendBroadcastGiftState(boolean bShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(bShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 46876).isSupported) {
            return;
        }

        if (buttons.contains(ToolbarButton.BROADCAST_GIFT)) {
            ToolbarManager2.getInstance().updateState(ToolbarButton.BROADCAST_GIFT, new FlagState(bShow, isAnchor));
        }
    }

    public View rootView;
    public LottieAnimationView animationView;
    /**
     * Set when the share-guide animation starts; while true, onClick forwards taps to SHARE.
     */
    public boolean shareGuideShowing;
    //------fans group share-----
    public boolean quickShareShowing;
    /**
     * Overlay for the animated share icons. While it is visible, animationView is GONE and the
     * other icon is hidden.
     */
    public SimpleDraweeView shareIconView;
    /**
     * Set after the first PK state fetches the fans-group list; nothing in this class sets it back
     * to false.
     */
    public boolean pkFansGroupFetched = false;
    /**
     * Last non-null PK state received; null until the first update arrives.
     */
    public LinkCrossRoomDataHolder.PkState pkState;
    /**
     * Number of times the quick-share icon has been shown since onLoad, compared against the
     * configured per-live maximum.
     */
    public int fansGroupShareCount;
    public boolean pkRoomSecret;

    /**
     * Fresco asset-scheme prefix for both share-icon animations: the first key plays when the
     * quick-share icon appears, the second in hideQuickShareIcon.
     */
    private static final String FILE_PREFIX = "asset://";
    private static final String FANS_GROUP_SHARE_GIF_ASSET_KEY =
            "com.ss.android.ies.live.sdk/share_icon_motion1.webp";
    private static final String FANS_GROUP_SHARE_GIF_ASSET_KEY2 =
            "com.ss.android.ies.live.sdk/share_icon_motion2.webp";


}

/*
 * Drives the landscape "more" toolbar button on top of the shared ToolbarMoreBehavior. onLoad
 * builds the panel dialog, binds the icon view and subscribes to the play-state holder and three
 * DataCenter keys. Play-state values 1 and 2 swap the icon for a downloaded Lottie animation, but
 * only while the DataCenter flag for the interact entry is true. A "cmd_apply_tips" command shows
 * a join-request popup under the button that closes itself after five seconds. Popup open and
 * close events are reported to the room's toolbar bubble manager, and onUnload drops the
 * observers, the popup and the timer.
 */
package app.live.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.assets.GiftAssetsUpdateListener;
import app.live.broadcast.toolbar.ToolbarConfigManager;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.model.state.FlagState;
import app.live.landscape.LandscapeStyle;
import app.live.room.LiveRoomViewModel;
import app.live.interaction.PanelDialogBuilder;
import app.settings.placeholder.EmptyHolder;
import app.events.EventBus;
import app.ui.util.DataCenterAware;
import app.ui.util.ChallengeManager;
import app.common.util.FileUtils2;
import app.live.sdk.AppContextHolder;
import app.core.ServiceLocator;
import app.live.scene.LotteryAnimator;
import app.common.util.rx.AutoDisposeHelper;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.live.player.state2.PlayStateHolder;
import app.common.image.ClearScreenHelper;
import app.live.popup.CountDownFactory;
import app.link.state.ChangeListener;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LandscapeMoreBehavior extends ToolbarMoreBehavior {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional extra click handler supplied by the caller; onClick runs it before the base class
     * handling.
     */
    public View.OnClickListener clickListener;

    public float animStartScale = 2f;
    public float animEndScale = 5f;

    /**
     * Root view of the button, stored in onLoad; the apply popup is shown against it, and the tip
     * is skipped while it is null.
     */
    public View anchorView4;
    public LottieAnimationView iconView;
    public CountDownFactory popup;

    public Disposable loadDisposable;
    public Disposable hideTimerDisposable;
    /**
     * Listener of the newest animation download; a finished download whose listener no longer
     * matches is ignored, so an older asset can't overwrite a newer state.
     */
    private GiftAssetsUpdateListener currentLoadListener;

    /**
     * Views and observers are not bound here; onLoad does that.
     */
    public LandscapeMoreBehavior(Context context, DataCenter dataCenter, View.OnClickListener clickListener) {
        super(context, dataCenter);
        this.clickListener = clickListener;
    }

    /**
     * Play-state observer registered in onLoad and removed in onUnload; it skips updates while no
     * icon view is bound and otherwise re-renders the icon for the new value.
     */
    public ChangeListener<Integer> interactStateObserver = new ChangeListener<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 46767).isSupported) return;
            if (iconView == null) return;
            LandscapeMoreBehavior.this.updateToolbarIcon(integer);
        }
    };

    /**
     * Closes the apply popup only if it is showing, then reports the result to the room's toolbar
     * bubble manager; when no popup is open, nothing is reported.
     */
    public final void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46788).isSupported) return;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            // getOrCreate is called with 0L and may return null, in which case the popup still
            // closes but no result is reported.
            LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
            if(liveRoomViewModel != null) {
                liveRoomViewModel.getToolbarBubbleManager().observe(mgr -> {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mgr}, null, changeQuickRedirect, true, 46780);
                    if (result.isSupported) return (Unit) result.result;
                    mgr.onResult(LandscapeMoreBehavior.class);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Starts a download of the animation asset and plays it on the given view when it is ready.
     * The previous file-read subscription is disposed and the new listener becomes current first,
     * so only this request can start an animation. The AutoDispose binding cancels playback setup
     * when the lifecycle owner ends.
     */
    public final void loadLottieAnimation(
            long assetId,
            LottieAnimationView lottieAnimView,
            LifecycleOwner lifecycleOwner
    ) {
        if (PatchProxy.proxy(new Object[]{assetId, lottieAnimView, lifecycleOwner}, this, changeQuickRedirect, false, 46787).isSupported) return;
        GiftAssetsUpdateListener listener = new GiftAssetsUpdateListener() {
            @Override
            public String getTag() {
                return "LandscapeToolbarMoreBehavior.loadLottie";
            }

            @Override
            public void onFileReady(long fileId, String path) {
                if (PatchProxy.proxy(new Object[]{fileId, path}, this, changeQuickRedirect, false, 46768).isSupported) return;
                super.onFileReady(fileId, path);
                // Stale download: a newer loadLottieAnimation or a reset in updateToolbarIcon has
                // replaced or cleared the current listener.
                if (currentLoadListener != this) return;
                // Only the latest load is kept here; earlier ones are disposed when a new load
                // starts.
                loadDisposable = Single.<JSONObject>create(emitter -> {
                    readConfigJson(path, emitter);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDisposeHelper.bind(lifecycleOwner))
                        .subscribe(json -> {
                            if (PatchProxy.proxy(new Object[]{lottieAnimView, json}, null, changeQuickRedirect, true, 46769).isSupported) return;
                            LotteryAnimator lottiePlayService = ServiceLocator.getService(ILiveSDKService.class).getLottiePlayService();
                            if (lottiePlayService != null) {
                                lottiePlayService.startLotteryAnimation(json, lottieAnimView);
                            }
                        }, Throwable::printStackTrace);
            }

            // Runs on the io scheduler. It loads the orientation config at the downloaded path and
            // resolves the animation file for the app context. Then it reads the whole file and
            // emits its parsed JSON. A read or parse exception becomes the Single's error, which
            // the subscriber prints.
            private void readConfigJson(
                    String configPath,
                    SingleEmitter<JSONObject> emitter
            ) throws JSONException {
                if (PatchProxy.proxy(new Object[]{configPath, emitter}, null, changeQuickRedirect, true, 46770).isSupported) return;
                ChallengeManager.OrientationConfig config = ChallengeManager.load(configPath);
                // A config that loads as null leaves spec null.
                String spec = (config != null) ? config.resolvePath(AppContextHolder.context) : null;
                String content = FileUtils2.readFileToString(new File(spec));
                JSONObject o = new JSONObject(content);
                emitter.onSuccess(o);
            }

            // Download failures are swallowed, so the icon keeps whatever image or background it
            // had before.
            @Override
            public void onError(Throwable throwable) {
                // do nothing
            }
        };

        // Only the file-read stage is cancelled here; a download already in flight still reaches
        // onFileReady and is filtered there by the listener check.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Set before download() is called, so a callback fired at once for a cached file already
        // sees this listener as current.
        currentLoadListener = listener;
        IGiftService assetsManager = ServiceLocator.getService(IGiftService.class);
        assetsManager.getAssetsManager()
                .download(assetId, listener,
                        2);
    }

    public final void updateToolbarIcon(Integer integer) {
        if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 46774).isSupported) return;
        // When the interact entry is not flagged, the plain "more" icon is shown and the
        // play-state value is ignored, whatever it is.
        boolean showInteractMore = dataCenter.get("data_more_dialog_is_show_interact_more", false);
        if (!showInteractMore) {
            iconView.setBackgroundResource(0);
            iconView.setImageResource(LandscapeStyle.isNewStyleEnabled() ?
                    R.drawable.garvinia_ic_more_land : R.drawable.garvinia_ic_more);
            return;
        }

        // Value 1 plays the first-state animation and value 2 the second, each over the interact
        // background. The view's context has to be a FragmentActivity here, because it is cast to
        // one to serve as the lifecycle owner.
        if (integer == 1) {
            long applyMoreAssetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().firstStateAnimId;
            loadLottieAnimation(applyMoreAssetId, iconView, (FragmentActivity) iconView.getContext());
            iconView.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else if (integer == 2) {
            long applyMoreAssetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().secondStateAnimId;
            loadLottieAnimation(applyMoreAssetId, iconView, (FragmentActivity) iconView.getContext());
            iconView.setBackgroundResource(R.drawable.garvinia_bg_toolbar_audience_interact);
        } else {
            // Any other value clears the current listener and read subscription, so a pending
            // download can no longer replace the static icon restored below.
            currentLoadListener = null;
            if (loadDisposable != null) {
                loadDisposable.dispose();
            }
            iconView.clearAnimation();
            iconView.setBackgroundResource(0);
            iconView.setImageResource(LandscapeStyle.isNewStyleEnabled() ?
                    R.drawable.garvinia_ic_more_land : R.drawable.garvinia_ic_more);
        }
        // The new landscape style never keeps a background, even for the animated states set
        // above.
        if (LandscapeStyle.isNewStyleEnabled()) {
            iconView.setBackgroundResource(0);
        }
    }

    /**
     * The base class handles the command first; a FlagState event also re-evaluates the red dot.
     */
    @Override
    public void onCommand(ToolbarEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 46777).isSupported) return;
        super.onCommand(event);
        if (event instanceof FlagState) {
            refreshRedDot();
        }
    }

    /**
     * The base class sets up first; the dialog below uses panelItems and sortedButtons, which this
     * class does not declare. The three DataCenter keys observed at the end are the ones onChanged
     * handles, and onUnload removes them with a single removeObserver(this).
     */
    @Override
    public void onLoad(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 46783).isSupported) return;
        super.onLoad(rootView, dataCenter);

        PanelDialogBuilder builder = new PanelDialogBuilder(context, false, true);
        builder.setPanelItems(panelItems);
        this.moreDialog = builder.setStableAreaStateConfigList(sortedButtons)
                .build();
        // Each dialog dismissal posts an empty holder on the shared event bus.
        this.moreDialog.setOnDismissListener(dialog -> {
            if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 46782).isSupported) return;
            EventBus.getInstance().post(new EmptyHolder());
        });
        ((DataCenterAware) this.moreDialog).setDataCenter(this.dataCenter);

        anchorView4 = rootView;
        iconView = rootView.findViewById(R.id.more_toolbar_icon);
        iconView.setImageResource(LandscapeStyle.isNewStyleEnabled() ?
                R.drawable.garvinia_ic_more_land : R.drawable.garvinia_ic_more_landscape);

        PlayStateHolder.getInstance().addObserver(interactStateObserver);
        this.dataCenter.observe("cmd_apply_tips", this);
        this.dataCenter.observe("cmd_dismiss_apply_popup", this);
        this.dataCenter.observe("data_more_dialog_is_show_interact_more", this);
    }

    /**
     * The landscape button takes its button configuration from the shared "more" toolbar instance.
     */
    @Override
    public ToolbarConfigManager getToolbarManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46784);
        if (result.isSupported) {
            return (ToolbarConfigManager) result.result;
        }
        return (ToolbarConfigManager) ToolbarManager2.moreToolbar();
    }

    /**
     * The base class sees every KV change first; this class then handles the three keys it
     * subscribed to in onLoad and ignores any others.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 46785).isSupported) return;
        super.onKvChanged(kvData);
        if (kvData != null) {
            switch (kvData.getKey()) {
                case "cmd_apply_tips": {
                    // The popup is built only if no patch takes over, an anchor exists and the
                    // screen is not cleared. The five-second timer below runs either way.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46786).isSupported
                            && anchorView4 != null && !ClearScreenHelper.instance.isClearScreen()) {
                        Map<String, String> extra1 = new HashMap<>();
                        EventTracker.getInstance().sendLog("livesdk_guest_connection_guide_show", extra1, EventParams.class, Room.class);

                        // Any popup already open is closed first, which also reports that result
                        // before the new one is created.
                        dismissPopup();

                        View contentView = LayoutInflater.from(iconView.getContext()).inflate(R.layout.garvinia_view_popup_interact_apply, null);
                        TextView applyTv = contentView.findViewById(R.id.apply_tv);

                        applyTv.setOnClickListener(new ApplyPopupClickListener(this));

                        // The popup is focusable; showing it is posted to the anchor's queue
                        // instead of run at once, so it happens after the current frame's work.
                        popup = CountDownFactory.create(iconView.getContext())
                                .setView(contentView)
                                .setFocusable(true).build();
                        anchorView4.post(new ApplyPopupShowRunnable(this));

                        // Tells listeners in the DataCenter that the apply popup was shown.
                        dataCenter.put("cmd_send_show_apply_popup_success", true);
                        // The bubble manager is told this class failed and is cancelled, so a
                        // pending toolbar bubble does not appear while the popup is shown.
                        LiveRoomViewModel liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);

                        if(liveRoomViewModel != null) {
                            liveRoomViewModel.getToolbarBubbleManager().observe(mgr -> {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{mgr}, null, changeQuickRedirect, true, 46773);
                                if (result.isSupported) return (Unit) result.result;
                                mgr.onFailure(LandscapeMoreBehavior.class);
                                mgr.cancel(null);
                                return Unit.INSTANCE;
                            });
                        }
                    }
                    // 5秒后自动关闭弹窗
                    if (hideTimerDisposable != null) {
                        hideTimerDisposable.dispose();
                    }
                    // Each tip restarts the countdown: a tip at 0 s and another at 3 s dispose the
                    // first timer, so dismissPopup runs at 8 s. If no popup was built,
                    // dismissPopup does nothing.
                    hideTimerDisposable = Single.timer(5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> {
                                if (PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 46778).isSupported) return;
                                dismissPopup();
                            }, Throwable::printStackTrace);
                }
                break;
                case "cmd_dismiss_apply_popup": {
                    dismissPopup();
                }
                break;
                // A change to the interact-more flag redraws the icon with the current play-state
                // value, so turning the flag on shows the animation without waiting for a
                // play-state change.
                case "data_more_dialog_is_show_interact_more": {
                    updateToolbarIcon(PlayStateHolder.getInstance().value);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * The caller's listener runs before the base click handling, so it sees the click before the
     * panel dialog opens.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46776).isSupported) return;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        super.onClick(v);
    }

    /**
     * Runs after the base class unload and removes everything onLoad and onChanged registered: the
     * play-state observer, the open popup, all DataCenter observations and a running hide timer.
     */
    @Override
    public void onUnload(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 46775).isSupported) return;
        super.onUnload(rootView, dataCenter);
        PlayStateHolder.getInstance().removeObserver(interactStateObserver);
        dismissPopup();
        this.dataCenter.removeObserver(this);
        if (hideTimerDisposable != null && !hideTimerDisposable.isDisposed()) {
            hideTimerDisposable.dispose();
        }
    }
}

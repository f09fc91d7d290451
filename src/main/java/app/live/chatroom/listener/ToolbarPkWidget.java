/*
 * Drives the PK button on a live-room toolbar: it binds the button's views in onLoad, changes the
 * icon, ring, countdown text and tip popups as link and match states arrive, and shows
 * server-pushed bubbles. Host code calls it through ToolbarManager3.ToolbarListener,
 * ToolbarPkService and the message manager's OnMessageListener. Most state lives in fields that
 * several methods share, such as elapsedSeconds, previewIndex, isIdle, followPopupShowing and the
 * Rx disposables and animators that the teardown methods cancel. onLoad must run first, because it
 * binds the views and registers listeners, and release undoes that registration. Most methods
 * first ask PatchProxy whether the call is handled elsewhere and return at once if it is.
 */
package app.live.chatroom.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.accessibility.widget.CommonDialogFragment;
import app.broadcast.monitor.BroadcastMonitorKt;
import app.chat.event.OpenPanelEvent;
import app.common.image.ImageLoader;
import app.live.popup.CountDownFactory;
import app.live.popup.CountDownFactory;
import app.ui.util.IntervalTimer;
import app.common.util.AnimatorExtensions;
import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter;
import app.core.ServiceLocator;
import app.event3.CompletableViewModel;
import app.event3.ViewModelExtensionsKt;
import app.event3.ViewModelShare;
import app.events.EventBus;
import app.interact.audience.ErrorLogConsumer;
import g.a.a.b.a.r.callback.ToolbarPkService;
import app.live.anchorlink.dialog.RandomMatchDialog;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.callback.BitFlags;
import live.base.robust.link.LinkCrossRoomDataHolder;
import sytato.battle.automatch.AutoMatchTickDispatcher;
import sytato.battle.automatch.LinkAutoMatchManager;
import app.live.ktv.linkutil.PkControlConstants;
import app.live.ktv.linkutil.PkInviteControl;
import app.live.message.SytaToBattlePrecisionMatchMessage;
import app.live.message.PkIconBubbleMessage;
import message.type.MessageType;
import app.live.model3.BubbleInfo;
import app.live.player.user.UserInfo;
import app.live.pk.link.LinkRoomServiceHolder;
import app.live.room.chat.RichText;
import app.live.room3.LiveServiceProvider;
import app.live.stats.EventTracker;
import app.live.text2.TextPieceHelper;
import app.sytato.model.MatchResultData;
import app.sytato.model.PreviewUser;
import app.prefs.LiveSettingKeys2;
import app.reddot.DotInfo;
import kotlin.Pair;
import live.search.params.EventParams;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered as a listener for both toolbar events and room messages, and also published as the
 * shared toolbar PK service from onLoad, so calls can arrive by any of these routes.
 */
public class ToolbarPkWidget
  implements ToolbarManager3.ToolbarListener, OnMessageListener, ToolbarPkService
{
  /**
   * Passed to each PatchProxy.proxy call in the class, together with a per-method number that
   * selects which body would be redirected.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public LottieAnimationView playerView;
  public HSImageView matchPointImage;
  public HSImageView followGuideImage;
  public HSImageView matchRingImage;
  public TextView countText;
  public ImageView flashImage;
  public TextView flashCountText;
  public Room room;
  public View rootView;
  public View redDotView;
  public View rankLabelView;
  public Context context;
  public boolean isAnchor;
  /**
   * Drives the one-second flash-match countdown started in onAutoMatch. It is created only while
   * null, so refreshToolbar must dispose it and set it to null before a new countdown can start.
   */
  public Disposable countdownDisposable;
  /**
   * Disposed and set to null by resetMatch and clearToolbar, alongside matchDisposable.
   */
  public Disposable matchWaitDisposable;
  /**
   * Supplies expectTime to onCountdownTick, which reads it whenever countText is bound, so it must
   * be set before those ticks arrive. reset sets it back to null.
   */
  public MatchResultData matchInfo;
  /**
   * The 2.3-second avatar rotation from onAutoMatch. Like countdownDisposable, it is only created
   * while null and is cleared by refreshToolbar.
   */
  public Disposable previewRotateDisposable;
  public Disposable matchDisposable;
  /**
   * Seconds counted by both onCountdownTick and onFlashTick. Each tick adds one, and the remaining
   * time is shown as the target minus this count.
   */
  public int elapsedSeconds = 0;
  /**
   * Seconds elapsed in the flash countdown. onAutoMatch resets it to 0, and each interval tick
   * increments it before the remaining time is computed.
   */
  public int waitTicks = 0;
  /**
   * Index into the preview avatar list, shared by the onAutoMatch rotation and onPreviewTick. It
   * is used modulo the list size, so it may grow without bound.
   */
  public int previewIndex = 0;
  public Disposable linkDisposable;
  /**
   * True while no PK link is in progress. The followed-online popup in onMessage shows only while
   * this is true. setToolbarCount and setToolbarIndex clear it, and resetToolbar2 and
   * setToolbarIndex set it again.
   */
  public boolean isIdle = true;
  /**
   * Stops a second followed-online popup while one is showing. It is set when the popup appears
   * and cleared by hideFollowGuide or hideFollowPopup.
   */
  public boolean followPopupShowing = false;
  public Disposable followDisposable;
  /**
   * Image loaded into matchPointImage by onCountdownTick once the expected match time has run out.
   */
  public String randomPointUrl = "http://assets.example/obj/live-android/garvinia_anim_pk_random_point.webp";
  public Disposable eventDisposable;
  public Animation ringRotateAnimation;
  /**
   * Infinite ring rotation started by setToolbarMode and cancelled by reset, resetMatch and
   * clearToolbar. flashAnimator is the matching rotation for the flash match and is cancelled by
   * refreshToolbar.
   */
  public ObjectAnimator ringAnimator;
  public View flashRandomLayout;
  public ObjectAnimator flashAnimator;
  /**
   * Last index passed to setToolbarIndex by an anchor. setToolbarState swaps to the old close icon
   * only while this is 0.
   */
  public int linkState = 0;
  public ToolbarPkCallback callback;
  public RandomMatchDialog popupDialog;
  public DataCenter dataCenter;
  public IMessageManager messageManager;
  public LifecycleOwner lifecycle;
  /**
   * Holds only the most recent tip popup. Every method that builds one calls resetToolbar first,
   * so the popup it replaces is dismissed before the field is overwritten.
   */
  public CountDownFactory tipPopup;
  public Disposable serviceDisposable;
  
  /**
   * Only stores the callback and lifecycle owner. Views, context and room stay null until onLoad,
   * which is why several methods return early when rootView or matchRingImage is null.
   */
  public ToolbarPkWidget(ToolbarPkCallback paramToolbarPkCallback, LifecycleOwner paramLifecycleOwner)
  {
    this.callback = paramToolbarPkCallback;
    this.lifecycle = paramLifecycleOwner;
  }
  
  /**
   * Replaces any open tip with a non-focusable, non-cancelable popup that shows the bubble's rich
   * text, then dismisses it after five seconds. A null bubble does nothing, and a bubble with no
   * display text shows the layout's default text.
   */
  public final void showPkTip(BubbleInfo paramBubbleInfo)
  {
    if (PatchProxy.proxy(new Object[] { paramBubbleInfo }, this, changeQuickRedirect, false, 13765).isSupported) {
      return;
    }
    if (paramBubbleInfo == null) {
      return;
    }
    resetToolbar();
    // Inflated with no parent, because the view becomes the popup's own content rather than part
    // of the toolbar.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_popup_pk_tip, null);
    TextView localTextView = (TextView)localView.findViewById(R.id.tv_interact_tip);
    View localObject = localView.findViewById(R.id.iv_interact_tip_arrow);
    RichText localRichText = paramBubbleInfo.displayText;
    if (localRichText != null) {
      localTextView.setText(TextPieceHelper.getMessageCharSequence(localRichText));
    }
    this.tipPopup = ((CountDownFactory)CountDownFactory.create(this.context).setView(localView).setFocusable(false).setCancelable(false)).build();
    this.tipPopup.show(this.rootView, 1, 0, ScreenUtils2.dpToPxInt(1.0F), ScreenUtils2.dpToPxInt(-4.0F));
    // Moves the arrow so it points at the middle of the PK button: its left margin is the button's
    // x plus half its width, using integer division. For example, x 300 and width 121 give 300 +
    // 60 = 360.
    UIUtils.updateLayoutMargin(localObject, (int)(this.rootView.getX() + this.rootView.getWidth() / 2), -3, -3, -3);
    // The timer is bound to the lifecycle owner through bindLifecycle, and when it fires it
    // dismisses whichever tip is showing by then, not only this one.
    Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(paramLong -> {
      if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13778).isSupported) {
        return;
      }
      resetToolbar();
    });
  }
  
  /**
   * Used for the followed-online tip. Tapping the popup content calls hideFollowGuide, which only
   * acts while followPopupShowing is true, so a tap also removes the guide icon and the popup.
   */
  public final void showClickableTip(String paramString)
  {
    if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 13770).isSupported) {
      return;
    }
    resetToolbar();
    View localObject = LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_popup_pk_tip, null);
    TextView localTextView = (TextView)localObject.findViewById(R.id.tv_interact_tip);
    View localView = localObject.findViewById(R.id.iv_interact_tip_arrow);
    localTextView.setText(paramString);
    this.tipPopup = ((CountDownFactory)CountDownFactory.create(this.context).setView(localObject).setFocusable(false).setCancelable(false)).build();
    this.tipPopup.getContentView().setOnClickListener(clickedView -> {
      if (PatchProxy.proxy(new Object[] { clickedView }, this, changeQuickRedirect, false, 13736).isSupported) {
        return;
      }
      hideFollowGuide();
    });
    this.tipPopup.show(this.rootView, 1, 0, ScreenUtils2.dpToPxInt(1.0F), ScreenUtils2.dpToPxInt(-4.0F));
    UIUtils.updateLayoutMargin(localView, (int)(this.rootView.getX() + this.rootView.getWidth() / 2), -3, -3, -3);
  }
  
  /**
   * Plays two scale animator sets one after the other on the whole button, first toward 0.1 and
   * then back to 1.0, each lasting 500 ms, so the pulse takes one second.
   */
  public final void playFadeInAnimation()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13732).isSupported) {
      return;
    }
    AnimatorSet localAnimatorSet = new AnimatorSet();
    localAnimatorSet.playSequentially(AnimatorExtensions.createScaleAnimatorSet(this.rootView, 0.1F).setDuration(500L), AnimatorExtensions.createScaleAnimatorSet(this.rootView, 1.0F).setDuration(500L));
    localAnimatorSet.start();
  }
  
  /**
   * Converter passed to Rx .as(...) so subscriptions are tied to the lifecycle owner given to the
   * constructor.
   */
  public final <T> LifecycleConverter<T> bindLifecycle()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13723);
    if (localPatchProxyResult.isSupported) {
      return (LifecycleConverter)localPatchProxyResult.result;
    }
    return AutoDisposeHelper.bind(this.lifecycle);
  }
  
  /**
   * Must run before any other toolbar call. It wires message listeners, binds every view the other
   * methods touch, starts the font load, subscribes to panel-open events, sets the red dot and
   * publishes this object as the shared service.
   */
  @Override
  @SuppressLint({"CheckResult"})
  public void onLoad(View paramView, DataCenter paramDataCenter)
  {
    if (PatchProxy.proxy(new Object[] { paramView, paramDataCenter }, this, changeQuickRedirect, false, 13757).isSupported) {
      return;
    }
    // The message manager may be absent from the DataCenter. In that case no bubble or rank
    // messages reach onMessage, and release has nothing to remove.
    this.messageManager = ((IMessageManager)paramDataCenter.get("data_message_manager"));
    if (this.messageManager != null)
    {
      this.messageManager.addMessageListener(MessageType.DAILY_RANK.getIntType(), this);
      this.messageManager.addMessageListener(MessageType.LINK_MIC_PK_ICON_BUBBLE.getIntType(), this);
    }
    this.dataCenter = paramDataCenter;
    this.rootView = paramView;
    this.context = paramView.getContext();
    this.room = ((Room)paramDataCenter.get("data_room"));
    // Unboxed directly, so "data_is_anchor" must be present in the DataCenter before onLoad.
    // setToolbarIndex uses the result to ignore calls for viewers.
    this.isAnchor = ((Boolean)paramDataCenter.get("data_is_anchor")).booleanValue();
    this.matchRingImage = ((HSImageView)this.rootView.findViewById(R.id.iv_pk_match_ring));
    this.matchPointImage = ((HSImageView)this.rootView.findViewById(R.id.iv_pk_match_point));
    this.playerView = ((LottieAnimationView)this.rootView.findViewById(R.id.iv_pk));
    this.followGuideImage = ((HSImageView)this.rootView.findViewById(R.id.iv_follow_guide));
    this.countText = ((TextView)this.rootView.findViewById(R.id.tv_count));
    this.flashRandomLayout = this.rootView.findViewById(R.id.ll_flash_random);
    this.flashImage = ((ImageView)this.rootView.findViewById(R.id.iv_flash));
    this.flashCountText = ((TextView)this.rootView.findViewById(R.id.tv_flash_count));
    // The font is read from assets on the io scheduler and applied on the main thread. Load errors
    // go to ErrorLogConsumer, and the count text keeps its default typeface.
    Observable.just("fonts/pk_random.ttf").subscribeOn(Schedulers.io()).map(paramString -> {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 13767);
      if (localResult.isSupported) {
        return (Typeface)localResult.result;
      }
      return Typeface.createFromAsset(this.context.getAssets(), paramString);
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(paramTypeface -> {
      if (PatchProxy.proxy(new Object[] { paramTypeface }, this, changeQuickRedirect, false, 13780).isSupported) {
        return;
      }
      if (paramTypeface != null)
      {
        TextView localTextView = this.countText;
        if (localTextView != null) {
          localTextView.setTypeface(paramTypeface);
        }
      }
    }, ErrorLogConsumer.INSTANCE);
    this.redDotView = this.rootView.findViewById(R.id.view_red_dot);
    this.rankLabelView = this.rootView.findViewById(R.id.view_rank_label);
    this.ringRotateAnimation = AnimationUtils.loadAnimation(paramView.getContext(), R.anim.garvinia_pk_match_ring_rotate);
    // A linear interpolator replaces the one loaded from XML, so the ring rotates at a constant
    // speed.
    this.ringRotateAnimation.setInterpolator(new LinearInterpolator());
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13729).isSupported)
    {
      // Each OpenPanelEvent opens the interact panel with argument 1, the same call onClick makes,
      // but only while the PK button is VISIBLE (0).
      EventBus.getInstance().observeMain(OpenPanelEvent.class).as(bindLifecycle()).subscribe(paramOpenPanelEvent -> {
        if (PatchProxy.proxy(new Object[] { paramOpenPanelEvent }, this, changeQuickRedirect, false, 13779).isSupported) {
          return;
        }
        if (this.rootView.getVisibility() != 0) {
          return;
        }
        DialogInterface.OnDismissListener localListener = null;
        IBroadcastService localService = ServiceLocator.getService(IBroadcastService.class);
        // A dismiss listener is attached only when the broadcast service still wants this guide
        // bubble. Otherwise the panel opens with a null listener and nothing happens on dismiss.
        if (localService.shouldShowGuidePromptBubble(17)) {
          // once the panel is dismissed, point the user back to the pk entry
          localListener = paramDialog -> {
            if (PatchProxy.proxy(new Object[] { localService, paramDialog }, this, changeQuickRedirect, false, 13766).isSupported) {
              return;
            }
            // After the tip is shown, the popup is marked as shown so it is not offered again. The
            // button pulses, and the tip closes after five seconds.
            showToolbarText(ScreenUtils2.getString(R.string.garvinia_msg_function_just_used_here));
            localService.markPopupShown(17);
            playFadeInAnimation();
            Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(paramLong -> {
              if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13775).isSupported) {
                return;
              }
              resetToolbar();
            });
          };
        }
        // The callback is declared as the empty ToolbarPkCallback interface but cast to
        // LinkControlWidget, so any callback passed to the constructor must be that class.
        ToolbarPkCallback localCallback = this.callback;
        if (localCallback != null) {
          ((LinkControlWidget)localCallback).openInteractPanel(1, localListener);
        }
      });
    }
    PkControlConstants.resetDynamicConfig();
    // show the red dot until the current setting value has been seen
    if ((!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13782).isSupported) && (LiveSettingKeys.LIVE_PK_TOOLBAR_RED_DOT_SETTING.getValue().intValue() > LiveSettingKeys2.pkToolbarRedDotLocal.getValue().intValue()))
    {
      View localRedDotView = this.redDotView;
      if (localRedDotView != null) {
        UIUtils.setViewVisibility(localRedDotView, 0);
      }
    }
    // The Pair holds the scoped LinkRoomServiceHolder first and a Disposable second. The
    // Disposable is kept in serviceDisposable and disposed in release.
    Pair localPair = ViewModelExtensionsKt.scopedViewModel(() -> {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13722);
      if (localResult.isSupported) {
        return (LinkRoomServiceHolder)localResult.result;
      }
      return new LinkRoomServiceHolder();
    });
    ((LinkRoomServiceHolder)localPair.getFirst()).getService().setIfEmpty(this);
    // Makes the holder reachable by other components under the key "IToolbarPkService".
    ViewModelShare.share((CompletableViewModel)localPair.getFirst(), "IToolbarPkService");
    this.serviceDisposable = ((Disposable)localPair.getSecond());
  }
  
  /**
   * Full link reset. It clears the shared skipToolbarUpdate flag so resetToolbar2 works again, and
   * closes the random-match dialog. Before onLoad has bound the views, it stops there. Otherwise
   * it also stops the link and follow subscriptions and the ring animation, and restores the
   * default PK icon.
   */
  public void reset()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13721).isSupported) {
      return;
    }
    LinkCrossRoomDataHolder.getInstance().skipToolbarUpdate = false;
    CommonDialogFragment localCommonDialogFragment = this.popupDialog;
    // Both the dialog fragment and its inner Dialog are dismissed, so the window closes even if
    // the fragment dismissal leaves it showing.
    if ((localCommonDialogFragment != null) && (localCommonDialogFragment.isShowingDialog()))
    {
      this.popupDialog.dismiss();
      Dialog localDialog = this.popupDialog.dialog;
      if ((localDialog != null) && (localDialog.isShowing())) {
        this.popupDialog.dialog.dismiss();
      }
    }
    if (this.matchRingImage == null) {
      return;
    }
    Object localObject = this.linkDisposable;
    if ((localObject != null) && (!((Disposable)localObject).isDisposed()))
    {
      this.linkDisposable.dispose();
      this.linkDisposable = null;
    }
    localObject = this.followDisposable;
    if ((localObject != null) && (!((Disposable)localObject).isDisposed()))
    {
      this.followDisposable.dispose();
      this.followDisposable = null;
    }
    localObject = this.ringAnimator;
    if (localObject != null)
    {
      ((ObjectAnimator)localObject).cancel();
      this.ringAnimator = null;
    }
    // Cancelling the animator leaves the ring at whatever angle it had reached, so rotation is set
    // back to 0 before it is hidden.
    this.matchRingImage.setRotation(0.0F);
    this.matchPointImage.setVisibility(8);
    this.matchPointImage.clearAnimation();
    this.matchInfo = null;
    this.matchRingImage.setVisibility(8);
    this.matchRingImage.clearAnimation();
    this.countText.setVisibility(8);
    setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
  }
  
  /**
   * Stops the match-wait and match subscriptions and the ring animation, hides the ring, match
   * point and count text, and restores the default icon. It is the same teardown as clearToolbar.
   */
  public void resetMatch()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13777).isSupported) {
      return;
    }
    if (this.matchRingImage == null) {
      return;
    }
    Disposable localDisposable = this.matchWaitDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.matchWaitDisposable.dispose();
      this.matchWaitDisposable = null;
    }
    localDisposable = this.matchDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.matchDisposable.dispose();
      this.matchDisposable = null;
    }
    ObjectAnimator localObjectAnimator = this.ringAnimator;
    if (localObjectAnimator != null)
    {
      localObjectAnimator.cancel();
      this.ringAnimator = null;
    }
    this.matchRingImage.setRotation(0.0F);
    this.matchPointImage.setVisibility(8);
    this.matchPointImage.clearAnimation();
    this.matchRingImage.setVisibility(8);
    this.matchRingImage.clearAnimation();
    this.countText.setVisibility(8);
    setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
  }
  
  /**
   * Unlike the other tip builders, this popup is cancelable and does not set focusable, and it has
   * no automatic dismissal of its own. Callers such as setToolbarCount schedule one.
   */
  @Override
  public void showToolbarText(String paramString)
  {
    if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 13755).isSupported) {
      return;
    }
    resetToolbar();
    View localView = LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_popup_pk_tip, null);
    TextView localTextView = (TextView)localView.findViewById(R.id.tv_interact_tip);
    View localObject = localView.findViewById(R.id.iv_interact_tip_arrow);
    localTextView.setText(paramString);
    this.tipPopup = ((CountDownFactory)CountDownFactory.create(this.context).setView(localView).setCancelable(true)).build();
    this.tipPopup.show(this.rootView, 1, 0, ScreenUtils2.dpToPxInt(1.0F), ScreenUtils2.dpToPxInt(-4.0F));
    UIUtils.updateLayoutMargin(localObject, (int)(this.rootView.getX() + this.rootView.getWidth() / 2), -3, -3, -3);
  }
  
  /**
   * Does nothing unless the followed-online popup is showing. It then hides the guide icon at
   * once, without the fade used by hideFollowPopup, and closes the tip.
   */
  public final void hideFollowGuide()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13746).isSupported) {
      return;
    }
    if (this.followPopupShowing)
    {
      this.followGuideImage.setVisibility(8);
      resetToolbar();
      this.followPopupShowing = false;
    }
  }
  
  /**
   * Switches the button into flash-match mode. It shows the flash layout with the configured wait
   * time, spins the ring and starts two timers: a one-second countdown and a 2.3-second avatar
   * rotation. Repeat calls restart the spin and reset the count, but each timer is created only if
   * it is not already running.
   */
  @Override
  public void onAutoMatch(LinkAutoMatchModel paramLinkAutoMatchModel)
  {
    if (PatchProxy.proxy(new Object[] { paramLinkAutoMatchModel }, this, changeQuickRedirect, false, 13726).isSupported) {
      return;
    }
    if (this.rootView == null) {
      return;
    }
    this.matchPointImage.setVisibility(8);
    this.matchPointImage.clearAnimation();
    this.flashRandomLayout.setVisibility(0);
    this.flashImage.setVisibility(0);
    this.flashCountText.setVisibility(0);
    this.matchRingImage.setVisibility(0);
    // The starting text is the full configured wait time. The ticks below count down from it.
    this.flashCountText.setText(String.valueOf(LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.getValue()));
    this.waitTicks = 0;
    this.matchRingImage.setImageResource(R.drawable.garvinia_ic_pk_random_flash_circle);
    // Any earlier flash spin is cancelled before flashAnimator is replaced, so two animators never
    // fight over the ring's rotation.
    if (this.flashAnimator != null) {
      this.flashAnimator.cancel();
    }
    this.flashAnimator = ObjectAnimator.ofFloat(this.matchRingImage, "rotation", new float[] { 0.0F, 360.0F }).setDuration(1000L);
    // Repeat mode 1 (RESTART) with count -1 (INFINITE) spins the ring from 0 to 360 degrees again
    // after each one-second turn.
    this.flashAnimator.setRepeatMode(1);
    this.flashAnimator.setRepeatCount(-1);
    LiveUtils.applyBezierInterpolator(0.53F, 0.15F, 0.48F, 0.81F, this.flashAnimator);
    this.flashAnimator.start();
    if (this.countdownDisposable == null)
    {
      this.countdownDisposable = IntervalTimer.interval(1L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).as(bindLifecycle()).subscribe(paramLong -> {
        if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13754).isSupported) {
          return;
        }
        // For example, with a wait time of 10, ticks 1 to 9 show 9 down to 1, each with a 200 ms
        // text-size pop from 21.6 to 18. From tick 10 onward the text is left as it is, although
        // the interval keeps running until refreshToolbar disposes it.
        int i = ++this.waitTicks;
        if ((this.flashCountText != null) && (i < LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.getValue().intValue()))
        {
          this.flashCountText.setText(String.valueOf(LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.getValue().intValue() - this.waitTicks));
          ValueAnimator localValueAnimator = ValueAnimator.ofFloat(21.6F, 18.0F);
          localValueAnimator.setDuration(200L);
          // Each animated value from 21.6 down to 18 is handed to FlashCountTextSizeUpdater.
          localValueAnimator.addUpdateListener(new FlashCountTextSizeUpdater(this));
          localValueAnimator.start();
        }
      });
    }
    if (this.previewRotateDisposable == null)
    {
      // The first preview avatar is shown at once, because the interval's first tick already moves
      // to index 1.
      if ((paramLinkAutoMatchModel != null) && (!Lists.isEmpty(paramLinkAutoMatchModel.getPreviewUserList()))) {
        ImageLoader.showModel(this.playerView, ((UserInfo)paramLinkAutoMatchModel.getPreviewUserList().get(0)).avatar);
      }
      this.previewIndex = 0;
      // rotate the preview avatars while matching
      this.previewRotateDisposable = IntervalTimer.interval(2300L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(bindLifecycle()).subscribe(paramLong -> {
        if (PatchProxy.proxy(new Object[] { paramLinkAutoMatchModel, paramLong }, this, changeQuickRedirect, false, 13756).isSupported) {
          return;
        }
        this.previewIndex += 1;
        if ((paramLinkAutoMatchModel != null) && (!Lists.isEmpty(paramLinkAutoMatchModel.getPreviewUserList())))
        {
          List<UserInfo> localList = paramLinkAutoMatchModel.getPreviewUserList();
          // previewIndex is taken modulo the list size. With three users, the ticks show avatars
          // at indexes 1, 2, 0, 1 and so on. An empty or missing list leaves the current image.
          ImageLoader.showModel(this.playerView, localList.get(this.previewIndex % localList.size()).avatar);
        }
      });
    }
  }
  
  /**
   * Hides the rank label only when the stored local flag is already true. With the flag false,
   * clicking the button leaves the label visible.
   */
  public void hideRankLabel()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742).isSupported) {
      return;
    }
    if (LiveSettingKeys2.pkToolbarRankLabelShownLocal.getValue().booleanValue()) {
      UIUtils.setViewVisibility(this.rankLabelView, 8);
    }
  }
  
  /**
   * Loads the given URL into the match point image only when that image is not already visible, so
   * repeated calls do not reload or replace it.
   */
  @Override
  public void showTip(String paramString)
  {
    if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 13747).isSupported) {
      return;
    }
    if (this.matchPointImage.getVisibility() != 0)
    {
      this.matchPointImage.setVisibility(0);
      app.link.event.ImageLoader.loadUrl(this.matchPointImage, paramString);
    }
  }
  
  /**
   * paramInt is a drawable resource for the ring. The new animator replaces ringAnimator and spins
   * forever with the same bezier timing as the flash spin, until reset, resetMatch or clearToolbar
   * cancels it.
   */
  @Override
  public void setToolbarMode(int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 13759).isSupported) {
      return;
    }
    this.matchRingImage.setVisibility(0);
    this.matchRingImage.setImageResource(paramInt);
    this.ringAnimator = ObjectAnimator.ofFloat(this.matchRingImage, "rotation", new float[] { 0.0F, 360.0F }).setDuration(1000L);
    this.ringAnimator.setRepeatMode(1);
    this.ringAnimator.setRepeatCount(-1);
    LiveUtils.applyBezierInterpolator(0.53F, 0.15F, 0.48F, 0.81F, this.ringAnimator);
    this.ringAnimator.start();
  }
  
  @Override
  public void hideToolbar()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13735).isSupported) {
      return;
    }
    // Only the match point image is hidden. The button, ring and count text stay as they are.
    if (this.matchPointImage.getVisibility() == 0) {
      this.matchPointImage.setVisibility(8);
    }
  }
  
  /**
   * paramInt is a drawable resource for the button. The close-broadcast icon is swapped for its
   * old variant only when the PK switch setting is off and linkState is 0, and every other
   * resource is used unchanged. The call does nothing before playerView is bound.
   */
  @Override
  public void setToolbarState(int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 13737).isSupported) {
      return;
    }
    int i = paramInt;
    if (paramInt == R.drawable.garvinia_ic_live_pk_close_broadcast)
    {
      i = paramInt;
      if (!((Boolean)LiveSettingKeys.PK_SWITCH_ENABLE.getValue()).booleanValue())
      {
        i = paramInt;
        if (this.linkState == 0) {
          i = R.drawable.garvinia_ic_live_pk_close_broadcast_old;
        }
      }
    }
    ImageView localImageView = this.playerView;
    if (localImageView != null)
    {
      localImageView.setVisibility(0);
      this.playerView.setImageResource(i);
    }
  }
  
  /**
   * Text of up to two characters gets 24 dp (unit 1 is dip). Longer text gets 18 dp, so "9" and
   * "45" are large and "120" is small.
   */
  @Override
  public void setToolbarHint(String paramString)
  {
    if (PatchProxy.proxy(new Object[] { paramString }, this, changeQuickRedirect, false, 13753).isSupported) {
      return;
    }
    if (paramString.length() <= 2) {
      this.countText.setTextSize(1, 24.0F);
    } else {
      this.countText.setTextSize(1, 18.0F);
    }
    this.countText.setVisibility(0);
    this.countText.setText(paramString);
  }
  
  /**
   * Dismisses the current tip popup if it is showing. It is the shared step that lets each tip
   * builder reuse tipPopup and that every auto-dismiss timer calls.
   */
  @Override
  public void resetToolbar()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13762).isSupported) {
      return;
    }
    CountDownFactory localCountDownTimer2 = this.tipPopup;
    if ((localCountDownTimer2 != null) && (localCountDownTimer2.isShowing())) {
      this.tipPopup.dismiss();
    }
  }
  
  /**
   * Does the same teardown as resetMatch. release calls it alongside refreshToolbar and reset
   * because each of the three stops a different set of subscriptions and animators.
   */
  @Override
  public void clearToolbar()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13731).isSupported) {
      return;
    }
    if (this.matchRingImage == null) {
      return;
    }
    Disposable localDisposable = this.matchWaitDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.matchWaitDisposable.dispose();
      this.matchWaitDisposable = null;
    }
    localDisposable = this.matchDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.matchDisposable.dispose();
      this.matchDisposable = null;
    }
    ObjectAnimator localObjectAnimator = this.ringAnimator;
    if (localObjectAnimator != null)
    {
      localObjectAnimator.cancel();
      this.ringAnimator = null;
    }
    this.matchRingImage.setRotation(0.0F);
    this.matchPointImage.setVisibility(8);
    this.matchPointImage.clearAnimation();
    this.matchRingImage.setVisibility(8);
    this.matchRingImage.clearAnimation();
    this.countText.setVisibility(8);
    setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
  }
  
  /**
   * Undoes onAutoMatch. It disposes the countdown and avatar rotation and sets both back to null
   * so the next onAutoMatch can start them again, then cancels the flash spin, hides the flash
   * layout, ring and match point, and restores the default icon.
   */
  @Override
  public void refreshToolbar()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13733).isSupported) {
      return;
    }
    if (this.matchRingImage == null) {
      return;
    }
    Disposable localDisposable = this.countdownDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.countdownDisposable.dispose();
      this.countdownDisposable = null;
    }
    localDisposable = this.previewRotateDisposable;
    if ((localDisposable != null) && (!localDisposable.isDisposed()))
    {
      this.previewRotateDisposable.dispose();
      this.previewRotateDisposable = null;
    }
    ObjectAnimator localObjectAnimator = this.flashAnimator;
    if (localObjectAnimator != null)
    {
      localObjectAnimator.cancel();
      this.flashAnimator = null;
    }
    this.matchRingImage.setRotation(0.0F);
    this.matchPointImage.setVisibility(8);
    this.matchPointImage.clearAnimation();
    this.matchRingImage.setVisibility(8);
    this.matchRingImage.clearAnimation();
    this.flashRandomLayout.setVisibility(8);
    this.flashImage.setVisibility(8);
    this.flashCountText.setVisibility(8);
    setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
  }
  
  /**
   * Applies a link state code, except in link mode 2 or before onLoad. 0 clears the tip and
   * restores idle. 1 shows the waiting state with the linked user's avatar. 2 shows the matching
   * tip. 4 restores idle without touching the tip. 5 shows the close icon and restarts any running
   * auto match. Any other code changes nothing except the five-second tip dismissal at the end.
   */
  @Override
  public void setToolbarCount(int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 13727).isSupported) {
      return;
    }
    if (LinkCrossRoomDataHolder.getInstance().linkMode == 2) {
      return;
    }
    if (this.rootView == null) {
      return;
    }
    if (paramInt != 0)
    {
      if (paramInt != 1)
      {
        if (paramInt != 2)
        {
          if (paramInt != 4)
          {
            if (paramInt == 5)
            {
              this.isIdle = false;
              UIUtils.setViewVisibility(this.rankLabelView, 8);
              // An auto match already in progress is restarted rather than left running under the
              // close icon.
              if (LinkAutoMatchManager.getInstance().matching) {
                LinkAutoMatchManager.getInstance().restartMatch();
              }
              this.matchRingImage.setController(null);
              this.matchRingImage.setVisibility(8);
              setToolbarState(R.drawable.garvinia_ic_live_pk_close_broadcast);
            }
          }
          else {
            resetToolbar2();
          }
        }
        else
        {
          this.isIdle = false;
          UIUtils.setViewVisibility(this.rankLabelView, 8);
          resetToolbar();
          // The matching tip appears only while PkInviteControl allows invites of kind 2 today.
          // The button state changes either way.
          if (PkInviteControl.canInviteToday(2)) {
            showToolbarText(ScreenUtils2.getString(R.string.garvinia_interact_pk_matching));
          }
        }
      }
      else
      {
        this.isIdle = false;
        UIUtils.setViewVisibility(this.rankLabelView, 8);
        resetToolbar();
        if (PkInviteControl.canInviteToday(1)) {
          showToolbarText(ScreenUtils2.getString(R.string.garvinia_interact_pk_waiting));
        }
        // The ring shows the close-broadcast drawable. When the linked user has an avatar
        // thumbnail it replaces the button image, with a fallback drawable if loading fails.
        this.matchRingImage.setVisibility(0);
        this.matchRingImage.setImageResource(R.drawable.garvinia_ic_live_pk_close_broadcast);
        User localUser = LinkCrossRoomDataHolder.getInstance().linkedUser;
        if ((localUser != null) && (localUser.getAvatarThumb() != null)) {
          ImageLoader.showModelWithDefault(this.playerView, localUser.getAvatarThumb(), R.drawable.garvinia_pk_end_dialog_close);
        }
      }
    }
    else
    {
      resetToolbar();
      resetToolbar2();
    }
    // Every path that gets past the two early returns schedules this, so any tip shown above
    // closes after five seconds.
    Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(paramLong -> {
      if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13768).isSupported) {
        return;
      }
      resetToolbar();
    });
  }
  
  /**
   * Takes a Long so it can serve directly as the consumer of the 10-second timer in onMessage. It
   * closes the tip, fades the guide icon from alpha 1 to 0 over 150 ms, hands the rest to
   * FollowGuideFadeOutListener, and clears followPopupShowing straight away rather than when the
   * fade ends.
   */
  public void hideFollowPopup(Long paramLong)
  {
    if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13761).isSupported) {
      return;
    }
    resetToolbar();
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13774).isSupported)
    {
      ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(this.followGuideImage, "alpha", new float[] { 1.0F, 0.0F }).setDuration(150L);
      localObjectAnimator.start();
      localObjectAnimator.addListener(new FollowGuideFadeOutListener(this));
    }
    this.followPopupShowing = false;
  }
  
  @Override
  public void setToolbarImage(ImageModel paramImageModel)
  {
    if (PatchProxy.proxy(new Object[] { paramImageModel }, this, changeQuickRedirect, false, 13739).isSupported) {
      return;
    }
    // Replaces the button image with the given model through ImageLoader and does not change the
    // ring or count text.
    ImageLoader.showModel(this.playerView, paramImageModel);
  }
  
  /**
   * Logs the click, opens the interact panel with argument 1 and no dismiss listener, marks the
   * red dot as seen by storing the current remote value locally, then hides the rank label and the
   * follow guide if they apply.
   */
  @Override
  public void onClick(View paramView)
  {
    if (PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 13769).isSupported) {
      return;
    }
    BroadcastMonitorKt.monitorClick("garvinia_on_tool_bar_pk_click", "ToolbarPkBehavior");
    ToolbarPkCallback localToolbarPkCallback = this.callback;
    if (localToolbarPkCallback != null) {
      ((LinkControlWidget)localToolbarPkCallback).openInteractPanel(1, null);
    }
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13748).isSupported)
    {
      int i = LiveSettingKeys.LIVE_PK_TOOLBAR_RED_DOT_SETTING.getValue().intValue();
      LiveSettingKeys2.pkToolbarRedDotLocal.setValue(Integer.valueOf(i));
      UIUtils.setViewVisibility(this.redDotView, 8);
    }
    hideRankLabel();
    hideFollowGuide();
  }
  
  /**
   * Only PkIconBubbleMessage is handled, and the bubble type chooses the display. Type 1 is a
   * linked bubble with its own 3-second timeout. Types 2 and 3 use showPkTip, and type 3 is also
   * tracked as an activity bubble. Any other non-null bubble is a followed-online prompt, and a
   * message with no bubble is ignored.
   */
  @Override
  public void onMessage(IMessage paramIMessage)
  {
    if (PatchProxy.proxy(new Object[] { paramIMessage }, this, changeQuickRedirect, false, 13760).isSupported) {
      return;
    }
    if ((paramIMessage instanceof PkIconBubbleMessage))
    {
      PkIconBubbleMessage localMessage = (PkIconBubbleMessage)paramIMessage;
      BubbleInfo localBubbleInfo = localMessage.bubble;
      if ((localBubbleInfo != null) && (localBubbleInfo.bubbleType == 1))
      {
        if (!PatchProxy.proxy(new Object[] { localBubbleInfo }, this, changeQuickRedirect, false, 13776).isSupported)
        {
          resetToolbar();
          View localView = LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_popup_pk_tip, null);
          TextView localTextView = (TextView)localView.findViewById(R.id.tv_interact_tip);
          View localArrowView = localView.findViewById(R.id.iv_interact_tip_arrow);
          View localGuideView = localView.findViewById(R.id.ic_click_guide);
          RichText localRichText = localBubbleInfo.displayText;
          if (localRichText != null) {
            localTextView.setText(TextPieceHelper.getMessageCharSequence(localRichText));
          }
          this.tipPopup = ((CountDownFactory)CountDownFactory.create(this.context).setView(localView).setFocusable(false).setCancelable(false)).build();
          // When the bubble has a schema, the click-guide icon is shown. The popup opens the
          // schema on tap only if a live service is available.
          if (localBubbleInfo.schema != null)
          {
            localGuideView.setVisibility(0);
            if (LiveServiceProvider.getLiveService() != null) {
              this.tipPopup.getContentView().setOnClickListener(clickedView -> onBubbleClick(localBubbleInfo, clickedView));
            }
          }
          // Unlike the other tips, this one uses different show arguments and a fixed 12 dp arrow
          // margin instead of centring the arrow on the button.
          this.tipPopup.show(this.rootView, 1, 3, 0, ScreenUtils2.dpToPxInt(-4.0F));
          UIUtils.updateLayoutMargin(localArrowView, (int)(float)ScreenUtils2.dpToPxInt(12.0F), -3, -3, -3);
          // Closes after three seconds, shorter than the five seconds used by the other tips.
          Single.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(paramLong -> {
            if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13725).isSupported) {
              return;
            }
            resetToolbar();
          });
          EventTracker.getInstance().track("livesdk_pk_level_month_bubble_show", null, Room.class);
        }
      }
      else
      {
        BubbleInfo localPkTipBubble = localMessage.bubble;
        if ((localPkTipBubble != null) && (localPkTipBubble.bubbleType == 2))
        {
          showPkTip(localPkTipBubble);
        }
        else
        {
          BubbleInfo localActivityBubble = localMessage.bubble;
          if ((localActivityBubble != null) && (localActivityBubble.bubbleType == 3))
          {
            showPkTip(localActivityBubble);
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("location_from", "pk_icon");
            LiveUtils.buildParams(localHashMap, "bubble_info", "activity", "activity_type", "fresh_pk_game").track("livesdk_room_bubble_show", localHashMap, Room.class);
          }
          else
          {
            // followed anchor online: optional icon plus a tip text
            if (localMessage.bubble == null) {
              return;
            }
            String localText = ScreenUtils2.getString(R.string.garvinia_interact_pk_followed_online_tips);
            RichText localRichText = localMessage.bubble.displayText;
            // The bubble's rich text replaces the default message unless it is the shared
            // EMPTY_TEXT placeholder, which is compared by reference.
            if ((localRichText != null) && (localRichText != BubbleInfo.EMPTY_TEXT)) {
              localText = localRichText.toText();
            }
            BubbleInfo localFollowBubble = localMessage.bubble;
            // An icon is used only when its URL list exists and has at least one entry, so a
            // bubble whose icon has no URLs still shows the tip text without the icon.
            PatchProxyResult localResult = PatchProxy.proxy(new Object[0], localFollowBubble, BubbleInfo.changeQuickRedirect, false, 89126);
            ImageModel localImageModel;
            if (localResult.isSupported)
            {
              localImageModel = (ImageModel)localResult.result;
            }
            else
            {
              ImageModel localDisplayIcon = localFollowBubble.displayIcon;
              if ((localDisplayIcon != null) && (localDisplayIcon.getUrls() != null) && (localFollowBubble.displayIcon.getUrls().size() > 0)) {
                localImageModel = localFollowBubble.displayIcon;
              } else {
                localImageModel = null;
              }
            }
            if ((!PatchProxy.proxy(new Object[] { localImageModel, localText }, this, changeQuickRedirect, false, 13771).isSupported) && (((Boolean)LiveSettingKeys.LIVE_PK_ENABLE_FOLLOWED_ONLINE_POPUP.getValue()).booleanValue()))
            {
              // Link state defaults to 0 when absent. The popup shows only when state is 0 or has
              // bit flag 2, the button is idle and no follow popup is showing. For example, state
              // 2 passes the flag check, while state 1 fails it.
              int i = ((Integer)this.dataCenter.get("data_link_state", Integer.valueOf(0))).intValue();
              if (((i == 0) || (BitFlags.hasFlags(i, 2))) && (this.isIdle) && (!this.followPopupShowing))
              {
                // The icon pops in by scaling from 0.5 to 1 over 400 ms with an overshooting path
                // curve, while alpha rises from 0 to 1 in the first 150 ms.
                if ((localImageModel != null) && (!PatchProxy.proxy(new Object[] { localImageModel }, this, changeQuickRedirect, false, 13744).isSupported))
                {
                  ImageLoader.showModelHS(this.followGuideImage, localImageModel);
                  this.followGuideImage.setVisibility(0);
                  AnimatorSet localAnimatorSet = new AnimatorSet();
                  localAnimatorSet.playTogether(ObjectAnimator.ofFloat(this.followGuideImage, "scaleX", new float[] { 0.5F, 1.0F }), ObjectAnimator.ofFloat(this.followGuideImage, "scaleY", new float[] { 0.5F, 1.0F }));
                  localAnimatorSet.setDuration(400L);
                  localAnimatorSet.setInterpolator(new PathInterpolator(0.26F, 1.0F, 0.48F, 1.0F));
                  localAnimatorSet.start();
                  ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(this.followGuideImage, "alpha", new float[] { 0.0F, 1.0F }).setDuration(150L);
                  localObjectAnimator.start();
                }
                // An empty result from toText falls back to the default followed-online message,
                // so the tip never shows blank text.
                if ((localText != null) && (!localText.isEmpty())) {
                  showClickableTip(localText);
                } else {
                  showClickableTip(ScreenUtils2.getString(R.string.garvinia_interact_pk_followed_online_tips));
                }
                this.followPopupShowing = true;
                // After ten seconds hideFollowPopup fades the icon and closes the tip, unless a
                // tap has already closed them through hideFollowGuide.
                Single.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(this::hideFollowPopup);
                EventTracker.getInstance().track("livesdk_pk_mutual_online_pop_show", null, Room.class, EventParams.class);
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Only wired up when the bubble's schema is non-null, because the schema is parsed here without
   * a check. It hands the URI to the live service and records the click.
   */
  public void onBubbleClick(BubbleInfo paramBubbleInfo, View paramView)
  {
    if (PatchProxy.proxy(new Object[] { paramBubbleInfo, paramView }, this, changeQuickRedirect, false, 13750).isSupported) {
      return;
    }
    LiveServiceProvider.getLiveService().handleSchema(this.context, Uri.parse(paramBubbleInfo.schema));
    EventTracker.getInstance().track("livesdk_pk_level_month_bubble_click", null, Room.class);
  }
  
  /**
   * Reverses onLoad. It detaches the message listener, then runs clearToolbar, refreshToolbar,
   * reset and resetToolbar, which between them stop the match, flash, link and follow
   * subscriptions, all animators, the dialog and the tip. Last, it disposes the shared service
   * binding.
   */
  @Override
  public void release(View paramView, DataCenter paramDataCenter)
  {
    if (PatchProxy.proxy(new Object[] { paramView, paramDataCenter }, this, changeQuickRedirect, false, 13720).isSupported) {
      return;
    }
    IMessageManager localMessageManager = this.messageManager;
    if (localMessageManager != null)
    {
      localMessageManager.removeMessageListener(this);
      this.messageManager = null;
    }
    Disposable localEventDisposable = this.eventDisposable;
    if (localEventDisposable != null)
    {
      localEventDisposable.dispose();
      this.eventDisposable = null;
    }
    clearToolbar();
    refreshToolbar();
    reset();
    resetToolbar();
    Disposable localServiceDisposable = this.serviceDisposable;
    if (localServiceDisposable != null) {
      localServiceDisposable.dispose();
    }
  }
  
  /**
   * Takes a Long so it can be subscribed to a one-second timer. Each tick advances elapsedSeconds
   * and updates the wait text in the open dialog and in the callback.
   */
  public void onCountdownTick(Long paramLong)
  {
    if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13730).isSupported) {
      return;
    }
    this.elapsedSeconds += 1;
    CommonDialogFragment localDialog = this.popupDialog;
    if ((localDialog != null) && (localDialog.isShowingDialog())) {
      this.popupDialog.refreshWaitText(this.elapsedSeconds);
    }
    ToolbarPkCallback localCallback = this.callback;
    if (localCallback != null) {
      ((LinkControlWidget)localCallback).refreshWaitText2(this.elapsedSeconds);
    }
    TextView localTextView = this.countText;
    if (localTextView != null)
    {
      // For example, with expectTime 30, tick 12 shows "18". From tick 30 on, the text is blank
      // and the random-point image appears, loaded only the first time because of the visibility
      // check.
      long l = this.matchInfo.expectTime;
      int i = this.elapsedSeconds;
      if (l > i)
      {
        localTextView.setText(String.valueOf(l - i));
        return;
      }
      localTextView.setText("");
      if (this.matchPointImage.getVisibility() != 0)
      {
        this.matchPointImage.setVisibility(0);
        app.link.event.ImageLoader.loadUrl(this.matchPointImage, this.randomPointUrl);
      }
    }
  }
  
  /**
   * Advances previewIndex and shows the avatar at that index modulo the list size. With two
   * preview users the avatars alternate 1, 0, 1. An empty list leaves the image unchanged.
   */
  public void onPreviewTick(MatchResultData paramMatchResultData, Long paramLong)
  {
    if (PatchProxy.proxy(new Object[] { paramMatchResultData, paramLong }, this, changeQuickRedirect, false, 13740).isSupported) {
      return;
    }
    this.previewIndex += 1;
    if (!Lists.isEmpty(paramMatchResultData.previewUsers)) {
      ImageLoader.showModel(this.playerView, ((PreviewUser)paramMatchResultData.previewUsers.get(this.previewIndex % paramMatchResultData.previewUsers.size())).avatar);
    }
  }
  
  /**
   * Each tick advances elapsedSeconds. With totalTicks 5, ticks 1 to 4 show 4 down to 1 and tick 5
   * dispatches the match tick for matchId exactly once. Later ticks do nothing, and the last shown
   * number stays.
   */
  public void onFlashTick(SytaToBattlePrecisionMatchMessage paramSytaToBattlePrecisionMatchMessage, Long paramLong)
  {
    if (PatchProxy.proxy(new Object[] { paramSytaToBattlePrecisionMatchMessage, paramLong }, this, changeQuickRedirect, false, 13764).isSupported) {
      return;
    }
    this.elapsedSeconds += 1;
    if (this.countText == null) {
      return;
    }
    long l1 = paramSytaToBattlePrecisionMatchMessage.precisionMatch.totalTicks;
    long l2 = this.elapsedSeconds;
    if (l2 < l1) {
      this.countText.setText(String.valueOf(l1 - l2));
    } else if (l2 == l1) {
      AutoMatchTickDispatcher.getInstance().dispatchTick(paramSytaToBattlePrecisionMatchMessage.precisionMatch.matchId);
    }
  }
  
  /**
   * Takes a Long so it can serve as a timer consumer. It only dismisses the current tip.
   */
  public void dismissTip(Long paramLong)
  {
    if (PatchProxy.proxy(new Object[] { paramLong }, this, changeQuickRedirect, false, 13745).isSupported) {
      return;
    }
    resetToolbar();
  }
  
  /**
   * Viewers are ignored. For an anchor, the index is stored as linkState for setToolbarState. 1
   * loads the waiting image, 2 loads the online image, and both mark the button busy. Any other
   * value marks it idle, stops the button's animation and restores the default icon.
   */
  @Override
  public void setToolbarIndex(int paramInt)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 13758).isSupported) {
      return;
    }
    if (!this.isAnchor) {
      return;
    }
    this.linkState = paramInt;
    if (paramInt == 1)
    {
      this.isIdle = false;
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("https://");
      localStringBuilder.append("assets.example");
      localStringBuilder.append("/obj/live-android/anchor_waiting.webp");
      ImageLoader2.loadUrl(this.playerView, localStringBuilder.toString());
    }
    else if (paramInt == 2)
    {
      this.isIdle = false;
      Object localObject = new StringBuilder();
      ((StringBuilder)localObject).append("https://");
      ((StringBuilder)localObject).append("assets.example");
      ((StringBuilder)localObject).append("/obj/live-android/anchor_online.webp");
      localObject = ((StringBuilder)localObject).toString();
      ImageLoader2.loadUrl(this.playerView, (String)localObject);
    }
    else
    {
      this.isIdle = true;
      this.playerView.clearAnimation();
      setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
    }
  }
  
  /**
   * Returns the button to its idle look and sets isIdle. It is skipped before onLoad, and also
   * while the shared skipToolbarUpdate flag is set, until reset clears that flag.
   */
  public void resetToolbar2()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13763).isSupported) {
      return;
    }
    if (this.rootView == null) {
      return;
    }
    if (LinkCrossRoomDataHolder.getInstance().skipToolbarUpdate) {
      return;
    }
    Object localObject = this.playerView;
    if (localObject != null) {
      ((ImageView)localObject).clearAnimation();
    }
    this.playerView.setVisibility(0);
    setToolbarState(R.drawable.garvinia_selector_action_btn_pk);
    // Clearing the controller drops the ring's loaded image, not only hides it, so a later ring
    // image has to be set again.
    this.matchRingImage.setController(null);
    this.matchRingImage.setVisibility(8);
    this.matchRingImage.setRotation(0.0F);
    this.isIdle = true;
    this.followGuideImage.setVisibility(8);
  }
  
  /**
   * Changes only the root view's alpha and does nothing before onLoad.
   */
  public void setViewAlpha(float paramFloat)
  {
    if (PatchProxy.proxy(new Object[] { Float.valueOf(paramFloat) }, this, changeQuickRedirect, false, 13752).isSupported) {
      return;
    }
    View localView = this.rootView;
    if (localView != null) {
      localView.setAlpha(paramFloat);
    }
  }
  
  /**
   * shouldShow, getDotInfo and onCommand use the interface defaults with no PK-specific behaviour.
   */
  @Override
  public boolean shouldShow()
  {
    return ToolbarManager3.ToolbarListener.super.shouldShow();
  }
  
  @Override
  public DotInfo getDotInfo()
  {
    return ToolbarManager3.ToolbarListener.super.getDotInfo();
  }
  
  @Override
  public void onCommand(ToolbarEvent paramToolbarEvent)
  {
    ToolbarManager3.ToolbarListener.super.onCommand(paramToolbarEvent);
  }
  
  /**
   * Empty marker type. The only calls made on it go through casts to LinkControlWidget.
   */
  public static abstract interface ToolbarPkCallback {}
}

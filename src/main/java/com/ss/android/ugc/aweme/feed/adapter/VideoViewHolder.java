/*
 * Binds one feed video item to its card: the cover image, the author title, the description with
 * mentions and hashtags, the tags, the ad labels and the right-hand panel items, and it reacts to
 * the shared player's state changes. Binding happens in stages: bind stores the aweme and resolves
 * the ViewModel of a headless FeedFragment that the constructor added to the host fragment, and
 * only for a selected item does it go on to bindCover and lazyBind; onUnbind clears both done
 * flags and resets the views. The holder posts its own lifecycle signals into that ViewModel, and
 * itemParams, which carries the same fragment, goes to the panel items bound through BindCallback.
 * From onReady or onAttach until onDetach, onHide or onStop, PlayerController2 transitions drive
 * the cover, the pause voice guide and the timed hiding of the title and description. Most methods
 * first ask PatchProxy with their own id and skip their body when it reports the call handled.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams;
import app.feed.card.page.FeedFragmentViewModel;
import app.feed.card.page.FeedFragment;
import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedEvent2;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.types.ImageLoader;
import app.feed.types.SceneIds;
import app.feed.types.TerminalMonitor;
import app.carplay.cache.SharePrefCache;
import app.ads.flavor.PlatformFlavor.FeatureSwitch;
import app.ads.event.log.LogParamsBuilder;
import app.feed.AwemeVisibility;
import app.feed.lifecycle.CallbackRegistry;
import app.feed.lifecycle.ScreenCleanAction;
import app.feed.lifecycle.ScreenCleanManager;
import app.feed.event.AdDetailEvent;
import app.base.lib.aweme.core.feed.event.AwemeLabelEvent;
import app.feed.event.SeekBarChangeEvent;
import app.feed.bottom.item.AvatarRightItem;
import app.feed.bottom.item.BlurCoverBottomItem;
import app.feed.bottom.item.DiggRightItem;
import app.feed.bottom.item.InteractiveRightItem;
import app.feed.bottom.item.MusicCoverRightItem;
import app.feed.bottom.item.MusicDetailBottomItem;
import app.feed.bottom.item.RightAvatarBottomItem;
import app.feed.bottom.item.RightCollectBottomItem;
import app.feed.bottom.item.RightCommentBottomItem;
import app.feed.bottom.item.RightPanelGroup;
import app.feed.ready.VideoLabel;
import app.feed.ready.VideoModel2;
import app.video.carplay.VideoEnterNavigator;
import app.log2.EventLogger;
import app.log2.RawAdLogger;
import app.teen.mode.TeenMode;
import app.teen.mode2.TeenModeUtils;
import app.base.lib.aweme.core.panel.callback.BindCallback;
import app.player.flow.PlayerController2;
import app.player.flow.Listener;
import app.player.flow.PlayerEvent;
import app.player.flow.PlayerState;
import app.player.flow.PlayerState2;
import app.player.flow.PlayerEvent.EnterPausedEvent;
import app.player.flow.PlayerEvent.FirstFrameRenderedEvent;
import app.player.flow.PlayerEvent.NextPreparingEvent;
import app.player.flow.PlayerEvent.RestartEvent;
import app.player.flow.PlayerEvent.ResumePlayingEvent;
import app.player.flow.PlayerEvent.StartPreparingEvent;
import app.player.flow.PlayerEvent.StartToPlayEvent;
import app.player.flow.PlayerTransition;
import app.event.EventReporter;
import app.base.lib.aweme.core.review.AwemeChecker;
import app.link.uri.RouteBuilder;
import app.link.uri.RouterHub;
import app.settings.core.SettingsCenter;
import app.text.CenteredImageSpan;
import app.user.UserRoomUtils;
import app.car.status.ViewDebouncer;
import ad.player.dialog.AdCommentDialog;
import app.voice.guide.VoiceGuideButtons;
import app.voice.guide.VoiceGuideTracker;
import voice.guide.VoiceGuideScheduler;
import app.voice.interact.action.AbstractQuickActions;
import appnav.AwemeFilter;
import appnav.TouchFeedback;
import app.feed.util.ViewAnimationsKt;
import app.client.core.car.main.base.fragment.BaseFragment;
import app.executor.MainThreadExecutor;
import app.feed.AwemeManager;
import app.feed.LogPbProcessor;
import event.AwemeIdUtils;
import live.util2.LiveUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailFragment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.LongPressLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;
import com.ss.android.ugc.aweme.voice.guide.views.VoiceGuideListView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import app.mix.tracking.MixEligibility;
import app.voice.interact.intent.VoiceIntent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shared rule for the methods below: when a PatchProxy.proxy call reports isSupported, the
 * redirected result stands and the rest of the body is skipped. A guarded method can therefore
 * return without touching any view or flag. Code that relies on a side effect of such a method
 * must allow for that.
 */
public class VideoViewHolder extends VideoControlViewHolder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Delay in milliseconds before delayedAction hides the title and description under
   * bottom-description rule zero. scheduleHideTitle posts it on the main thread.
   */
  private static final int BOTTOM_DESC_HIDE_INTERVAL = 3000;

  @BindView(11281) public ViewStub feedReportWarnllStub;

  @BindView(R.id.ad_detail) public FrameLayout mAdDetailView;

  @BindView(R.id.ad_title) public TextView mAdTitle;

  @BindView(R.id.aweme_intro) public ViewGroup llAwemeIntro;

  @BindView(R.id.bottom) public View mBottomView;

  @BindView(R.id.gradual_bottom) public View mGradualBottomView;

  @BindView(R.id.cover) public RemoteImageView mCoverView;

  @BindView(R.id.aweme_desc) public MentionTextView mDescView;

  @BindView(R.id.aweme_desc_button) public Button mDescButton;

  @BindView(R.id.aweme_desc_wrapper) public RelativeLayout mAwemeDescContainer;

  @BindView(R.id.title) public TextView mTitleView;

  @BindView(R.id.txt_extra) public TextView mTxtExtra;

  @BindView(R.id.ll_right_menu) public ViewGroup llRightMenu;

  @BindView(R.id.fl_music_cover_container) public ViewGroup flMusicCoverContainer;

  @BindView(R.id.tag_layout) public TagLayout tagLayout;

  @BindView(R.id.iv_play) public ImageView mIvPlay;

  @BindView(R.id.iv_relieve_tag) public AnimationImageView mIvRelieveTag;

  @BindView(R.id.gesture_layout) public LongPressLayout mLongPressLayout;

  @BindView(R.id.data_container) public ViewGroup mWidgetContainer;

  @BindView(R.id.video_card_special_effect) public View mQuickRootView;

  @BindView(R.id.llPoiDistance) public LinearLayout poiDistanceLayout;

  @BindView(R.id.poiDistance) public TextView poiDistance;

  @BindView(R.id.left_top_bar) public ViewStub mVideoFeedTagViewStub;

  /**
   * Set only by bind, and only with a non-null aweme. It stays null until the first bind, and many
   * methods below dereference it without a check, so they must run after a bind.
   */
  public Aweme aweme;
  public Context context;

  /**
   * Holds the constructor's entrance, except that "upload" is stored as null here while guideScene
   * and itemParams.enterFrom keep the raw value.
   */
  public String enterFrom;
  public int sourceType;
  public FeedFragment feedFragment;
  /**
   * Null until the first bind resolves it from feedFragment. activate, deactivate, onShow, onHide,
   * onDetach, setTitleVisible and the transition handling all dereference it, so they need a prior
   * bind.
   */
  public FeedFragmentViewModel viewModel;

  public BindCallback bindCallback;
  public VideoItemParams itemParams;

  /**
   * Also copied onto the aweme in sendVideoEvent before the event leaves, and read into the tag
   * and mention log payloads.
   */
  public String requestId;

  /**
   * The selection flag from the last bind. lazyBind does the full view binding only when it is
   * true.
   */
  public boolean pageSelected = false;

  @BindView(R.id.quick_decision_pause_container) public FrameLayout pauseContainer;

  @BindView(R.id.quick_decision_pause_voice_guide) public VoiceGuideListView pauseVoiceGuide;
  /** The entrance that the pause voice guide's buttons and reports name (the feed's enterFrom). */
  public String guideScene;
  /** The log_pb of the request the current item came with, as the panel last handed it over. */
  public String logPb;

  /**
   * Copied from the cover view's layout params after resizeVideoView, and zero until then.
   * shouldBlurCover compares the item view against these with a 1.2 margin, so a zero cover fails
   * that comparison unless the item view itself is zero-sized.
   */
  public int coverHeight = 0;
  public int coverWidth = 0;

  public Fragment fragment;
  /**
   * Makes AdDetailEvent go out once per attach of an ad. onReady and onAttach set it, onDetach and
   * a non-ad lazyBind clear it.
   */
  public boolean adDetailShown = false;

  public CommentInternalEventListener<FeedEvent2> eventDispatcher;

  /**
   * Read once from the settings in the constructor. shouldBlurCover returns false whenever it is
   * off.
   */
  public boolean blurCoverEnabled;

  @TargetApi(17)
  public VideoViewHolder(
      int position,
      View itemView,
      CommentInternalEventListener<FeedEvent2> receiver,
      String enterFrom,
      View.OnTouchListener onAwemeViewTouchListener,
      Fragment fragment,
      int sourceType,
      boolean disableLazy,
      boolean insertLabel,
      ViewPager2 parent,
      String eventType,
      String videoType) {
    // The fragment must be a component BaseFragment, or the cast throws ClassCastException. It must
    // also already have an Activity, because the lifecycle observer below is added to it.
    super(
        itemView,
        itemView.getContext(),
        (CallbackRegistry) ((BaseFragment) fragment).findComponent(SceneIds.secondId),
        fragment,
        enterFrom,
        disableLazy,
        parent,
        eventType);
    // The context comes from the item view, and openAuthorProfile and onDescTextClick later cast
    // it to Activity.
    this.context = itemView.getContext();
    // Runs before ButterKnife.bind, so this call depends on the null check inside
    // hidePauseContainer.
    hidePauseContainer();
    ButterKnife.bind(this, itemView);
    this.enterFrom = enterFrom;
    this.guideScene = enterFrom;
    this.position = position;
    this.fragment = fragment;
    this.sourceType = sourceType;
    this.eventDispatcher = receiver;

    // Only the holder's own enterFrom is cleared. guideScene above and itemParams.enterFrom below
    // still receive "upload".
    if ("upload".equals(enterFrom)) {
      this.enterFrom = null;
    }
    itemParams = new VideoItemParams();
    // One headless FeedFragment per holder. commitNowAllowingStateLoss adds it synchronously, so
    // it is already attached when bind builds a ViewModelProvider on it, and the add does not
    // throw if the host has saved its state.
    feedFragment = new FeedFragment();
    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
    FragmentTransaction fragmentUtils = childFragmentManager.beginTransaction();
    fragmentUtils.add(feedFragment, "VideoViewHolder");
    fragmentUtils.commitNowAllowingStateLoss();
    // The observer sits on the host Activity's lifecycle. On ON_DESTROY it runs onFragmentDestroy
    // and then unregisters itself, so each holder reacts to the destroy once.
    Lifecycle lifecycle = fragment.getActivity().getLifecycle();
    lifecycle.addObserver(
        new LifecycleEventObserver() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (PatchProxy.proxy(new Object[] {source, event}, this, changeQuickRedirect, false, 132985)
                .isSupported) {
              return;
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
              Logger.d("VideoViewHolder", "VideoViewHolder Activity onDestroy");
              onFragmentDestroy();
              lifecycle.removeObserver(this);
            }
          }
        });
    // itemParams is the bundle the panel items receive in lazyBind. bind, setRequestId and
    // updateVoiceGuideStyle fill the rest of its fields later.
    itemParams.position = position;
    itemParams.enterFrom = enterFrom;
    itemParams.sourceType = sourceType;
    itemParams.videoType = videoType;
    itemParams.fragment = this.fragment;
    itemParams.eventReceiver = this.eventDispatcher;
    itemParams.eventType = eventType;

    // The panel group is built on the special-effect root view. bindRightItems and the bind/unbind
    // calls all go through this callback, so it must exist before them.
    bindCallback = new BindCallback();
    RightPanelGroup group = new RightPanelGroup(mQuickRootView);
    bindCallback.attach(group, context);

    // The guarded id here differs from the one inside bindRightItems, so a redirect at either
    // point skips the initial visibility setup.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133080).isSupported) {
      bindRightItems();
    }
    mTitleView.setOnTouchListener(TouchFeedback.create(.5f, 1f));
    // The icon sizes are static and shared by every holder. They are computed once, when any of
    // them is still unset: 60 dp, 57 dp, and a 46 dp square for the small icon, converted to
    // pixels with the first holder's context.
    if (iconSizeLarge <= 0 || iconSizeMedium <= 0 || iconSizeSmallWidth <= 0 || iconSizeSmallHeight <= 0) {
      iconSizeLarge = (int) UIUtils.dip2Px(context, 60f);
      iconSizeMedium = (int) UIUtils.dip2Px(context, 57f);
      int size = (int) UIUtils.dip2Px(context, 46f);
      iconSizeSmallWidth = size;
      iconSizeSmallHeight = size;
    }
    // Taps on the card go to the caller's listener. resetViews then starts the card with its
    // content views hidden until lazyBind shows them.
    mLongPressLayout.setTapListener(onAwemeViewTouchListener);
    addClickListener();
    resetViews();
    blurCoverEnabled = SettingsCenter.obtain(AwemeSettingsIncSDK.class).isShowBlurCover();
  }

  /**
   * Gives each right-panel item class the same visibility value, 8, through bindCallback. In teen
   * mode the avatar slot uses AvatarRightItem, otherwise RightAvatarBottomItem. resetViews calls
   * this again on every reset.
   */
  public final void bindRightItems() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133058).isSupported) {
      return;
    }
    List<Class<?>> rightItems = new ArrayList<>();
    rightItems.add(MusicDetailBottomItem.class);
    rightItems.add(MusicCoverRightItem.class);
    rightItems.add(RightCommentBottomItem.class);
    rightItems.add(DiggRightItem.class);
    rightItems.add(InteractiveRightItem.class);
    rightItems.add(RightCollectBottomItem.class);
    if (TeenMode.isTeenMode()) {
      rightItems.add(AvatarRightItem.class);
    } else {
      rightItems.add(RightAvatarBottomItem.class);
    }
    rightItems.add(BlurCoverBottomItem.class);
    for (Class<?> item : rightItems) {
      bindCallback.setItemVisibility(item, 8);
    }
  }

  @Override
  public boolean isInLongPressMode() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133052);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return mLongPressLayout.inLongPressMode;
  }

  private void addClickListener() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133045).isSupported) {
      return;
    }
    mTitleView.setOnClickListener(clickListener);
    mDescButton.setOnClickListener(clickListener);
    mDescView.setOnClickListener(clickListener);
  }

  /**
   * One listener serves the title, the description and the expand button, and branches on the view
   * id.
   */
  public final View.OnClickListener clickListener =
      new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
          if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 132986).isSupported) {
            return;
          }
          // Rapid repeat taps on the same view are dropped before any branch runs.
          if (ViewDebouncer.isRapidClick(v)) {
            return;
          }
          int id = v.getId();

          // Title branch, in order of precedence. Under review or an ad on the detail page shows a
          // toast. Any other ad logs two click events and opens the ad detail dialog. An ordinary
          // item with an author sends event type 18 and opens the author's profile. Without an
          // author nothing happens.
          if (id == R.id.title) {
            if (isClickDisabled()) {
              return;
            }
            if (VideoViewHolder.isAwemeOrAdUnderReview(VideoViewHolder.this)) {
              UIUtils.displayToast(VideoViewHolder.this.context, R.string.ad_not_support);
              return;
            } else if (VideoViewHolder.isAdHolder(VideoViewHolder.this)) {
              RawAdLogger.logOtherClick(context, aweme);
              RawAdLogger.logClick(context, aweme);
              openAdDetail();
              return;
            } else if (aweme != null && aweme.getAuthor() != null) {
              sendVideoEvent(18);
              openAuthorProfile(
                  VideoViewHolder.this.aweme.getAuthor().getUid(),
                  VideoViewHolder.this.aweme.getAuthor().getSecUid());
            }
          } else if (id == R.id.aweme_desc) {
            if (isClickDisabled()) {
              return;
            }
            // Only ads react to a description tap. They log the raw ad click with the "big_screen"
            // refer and open the ad detail dialog. A non-ad description tap is left to the span
            // listener set in lazyBind.
            if (isAdHolder(VideoViewHolder.this)) {
              Logger.i("VideoViewHolder", "ad aweme_desc click");
              if (!PatchProxy.proxy(new Object[] {context, aweme}, null, RawAdLogger.changeQuickRedirect, true, 131596)
                  .isSupported) {
                Log.d("feedRawAdLog", "raw ad ad click");
                RawAdLogger.logEvent(
                    context, "ad_click", aweme, RawAdLogger.buildLogExtra(context, aweme, "raw ad ad click"));
              }
              RawAdLogger.logClickWithRefer(context, aweme, "big_screen");
              openAdDetail();
              return;
            }
          } else if (id == R.id.aweme_desc_button) {
            // The view toggles first, so toggleDesc and the log both receive the new collapsed
            // state.
            mDescView.toggleCollapse();
            toggleDesc(mDescView.getIsCollapsed());
            mobDescToggle(mDescView.getIsCollapsed());
          }
        }
      };

  /**
   * Stamps the stored request id onto the aweme before dispatching. A non-empty requestId with a
   * null aweme would fail here, before the null check that follows.
   */
  private void sendVideoEvent(int type) {
    if (PatchProxy.proxy(new Object[] {Integer.valueOf(type)}, this, changeQuickRedirect, false, 133005)
        .isSupported) {
      return;
    }
    if (!TextUtils.isEmpty(requestId)) {
      aweme.setRequestId(requestId);
    }
    if (eventDispatcher != null && aweme != null) {
      eventDispatcher.onInternalEvent(new FeedEvent2(type, aweme));
    }
  }

  @Override
  public void onDigg(boolean byDoubleClick) {
    // DO NOTHING.
  }

  @Override
  public void deactivate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133067).isSupported) {
      return;
    }
    // postValue delivers on the main thread later, so observers see the change after this method
    // returns. The same holds for the other flags posted below.
    viewModel.active.postValue(false);
  }

  @Override
  public void activate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133072).isSupported) {
      return;
    }
    viewModel.active.postValue(true);
  }

  @Override
  public void onAwemeChanged(Aweme aweme) {
    if (PatchProxy.proxy(new Object[] {aweme}, this, changeQuickRedirect, false, 133008).isSupported) {
      return;
    }
    viewModel.awemeChanged.postValue(true);
  }

  @Override
  public void onPlayComplete() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133065).isSupported) {
      return;
    }
    viewModel.playCompleted.postValue(true);
  }

  /**
   * Reads the layout params after the superclass has resized the view, so coverHeight and
   * coverWidth hold the size that shouldBlurCover then compares against.
   */
  @Override
  public void resizeVideoView(View coverView, int originalWidth, int originalHeight) {
    if (PatchProxy.proxy(
            new Object[] {coverView, Integer.valueOf(originalWidth), Integer.valueOf(originalHeight)},
            this, changeQuickRedirect, false, 133061)
        .isSupported) {
      return;
    }
    super.resizeVideoView(coverView, originalWidth, originalHeight);
    if (coverView == null) {
      return;
    }
    ViewGroup.LayoutParams params = coverView.getLayoutParams();
    coverHeight = params.height;
    coverWidth = params.width;
  }

  @Override
  public void onAttach(Surface surface, Aweme aweme, int volume) {
    if (PatchProxy.proxy(new Object[] {surface, aweme, Integer.valueOf(volume)}, this, changeQuickRedirect, false, 133023)
        .isSupported) {
      return;
    }
    // transitionListener is one final method reference, so this add and the removes in onDetach,
    // onHide and onStop act on the same observer.
    PlayerController2.instance.addObservers(transitionListener);
    super.onAttach(surface, aweme, volume);
    if (mAdDetailView != null) {
      mAdDetailView.setVisibility(View.GONE);
    }
    // adDetailShown limits AdDetailEvent to one post per attach, even when onReady also runs for
    // the same ad.
    if (isAd() && mAdDetailView != null && !adDetailShown) {
      adDetailShown = true;
      EventBus.getDefault().post(new AdDetailEvent());
    }
    // A zero volume posts a SeekBarChangeEvent for the aweme. onReady does the same.
    if (volume == 0) {
      EventBus.getDefault().post(new SeekBarChangeEvent(aweme));
    }
  }

  @Override
  public void onDetach(int volume) {
    if (PatchProxy.proxy(new Object[] {Integer.valueOf(volume)}, this, changeQuickRedirect, false, 133046)
        .isSupported) {
      return;
    }
    // The superclass detaches first. Then the transition observer goes, the detached flag is
    // posted and the pause guide is hidden.
    super.onDetach(volume);
    PlayerController2.instance.removeObservers(transitionListener);
    viewModel.detached.postValue(true);
    hidePauseContainer();
    // An ad that leaves the screen resets its shown flag, posts AdDetailEvent(true) and leaves the
    // auto-play ad mask page.
    if (isAd()) {
      adDetailShown = false;
      EventBus.getDefault().post(new AdDetailEvent(true));
      AutoPlayManager.INSTANCE.exitAdMaskPage();
    }

    // Under rule zero the title is brought back without animation, so the next attach starts with
    // it visible.
    if (ScreenCleanManager.isBottomDescRuleZero()) {
      restoreTitle(false);
    }
  }

  @Override
  public void onReady(Surface surface, Aweme aweme, int volume) {
    if (PatchProxy.proxy(new Object[] {surface, aweme, Integer.valueOf(volume)}, this, changeQuickRedirect, false, 133060)
        .isSupported) {
      return;
    }
    // Same registration and ad-detail handling as onAttach, for the path where the surface is
    // ready.
    PlayerController2.instance.addObservers(transitionListener);
    Logger.d("VideoViewHolder", "VideoviewHolder addObserver onReady：" + this);
    super.onReady(surface, aweme, volume);
    mAdDetailView.setVisibility(View.GONE);
    if (isAd() && mAdDetailView != null && !adDetailShown) {
      adDetailShown = true;
      EventBus.getDefault().post(new AdDetailEvent());
    }
    if (volume == 0) {
      EventBus.getDefault().post(new SeekBarChangeEvent(aweme));
    }
  }

  /**
   * Pauses playback before showing the dialog. Only a non-null dialog gets the listener that
   * resumes play on dismiss, so if show returns null the player stays paused.
   */
  public void openAdDetail() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133070).isSupported) {
      return;
    }
    Logger.i("VideoPlayFlow", "setEnterAdDetailCallBack, pause play");
    PlayerController2.instance.pause(true);
    AdCommentDialog dialog = AdCommentDialog.show(fragment.getActivity(), aweme);
    if (dialog != null) {
      dialog.dismissListener =
          new AdCommentDialog.DismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismissed() {
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132993).isSupported) {
                return;
              }
              PlayerController2.instance.resumePlay(true, false);
            }
          };
    }
  }

  @Override
  public void onShow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133001).isSupported) {
      return;
    }
    super.onShow();
    viewModel.shown.postValue(true);
  }

  @Override
  public void onHide() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133015).isSupported) {
      return;
    }
    super.onHide();
    // Hiding also stops the transition callbacks, so a hidden card no longer changes its cover or
    // title from player events.
    PlayerController2.instance.removeObservers(transitionListener);
    viewModel.hidden.postValue(true);
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    if (PatchProxy.proxy(new Object[] {owner}, this, changeQuickRedirect, false, 133054).isSupported) {
      return;
    }
    super.onStop(owner);
    PlayerController2.instance.removeObservers(transitionListener);
  }

  /**
   * Moves the expand button. Collapsed, it shows the uncollapse text and aligns with the bottom of
   * the description wrapper, so it sits over the last line. Expanded, it shows the collapse text
   * and sits below the wrapper. The opposite rule is removed first so the two never apply
   * together.
   */
  private void toggleDesc(boolean collapsed) {
    if (PatchProxy.proxy(new Object[] {Byte.valueOf((byte) (collapsed ? 1 : 0))}, this, changeQuickRedirect, false, 133073)
        .isSupported) {
      return;
    }
    if (collapsed) {
      mDescButton.setText(R.string.aweme_desc_uncollapse);
      RelativeLayout.LayoutParams layoutParams =
          ((RelativeLayout.LayoutParams) mDescButton.getLayoutParams());
      layoutParams.removeRule(RelativeLayout.BELOW);
      layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.aweme_desc_wrapper);
      mDescButton.setLayoutParams(layoutParams);
    } else {
      mDescButton.setText(R.string.aweme_desc_collapse);
      RelativeLayout.LayoutParams layoutParams =
          ((RelativeLayout.LayoutParams) mDescButton.getLayoutParams());
      layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
      layoutParams.addRule(RelativeLayout.BELOW, R.id.aweme_desc_wrapper);
      mDescButton.setLayoutParams(layoutParams);
    }
  }

  /**
   * Reports "unfold_title" with action "0" when the description has just collapsed and "1" when it
   * has expanded. On a DetailFragment enter_from is "video_detail", otherwise the item's entrance.
   * Teen-mode parameters are added, and a JSON or report failure is only logged.
   */
  private void mobDescToggle(boolean collapsed) {
    if (PatchProxy.proxy(new Object[] {Byte.valueOf((byte) (collapsed ? 1 : 0))}, this, changeQuickRedirect, false, 133028)
        .isSupported) {
      return;
    }
    String action = collapsed ? "0" : "1";
    String enterFromValue = fragment instanceof DetailFragment ? "video_detail" : itemParams.enterFrom;
    String page = itemParams.eventType;
    try {
      JSONObject object = new JSONObject();
      object.put("action", action);
      object.put("enter_from", enterFromValue);
      object.put("page", page);
      TeenModeUtils.INSTANCE.addTeenModeParam(object);
      EventReporter.reportJson("unfold_title", null, null, null, object);
    } catch (Exception e) {
      Logger.e("descMob", "error on mob", e);
    }
  }

  @Override
  public Aweme getAweme() {
    return aweme;
  }

  @Override
  public Context getContext() {
    return context;
  }

  public void hidePauseContainer() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133029).isSupported) {
      return;
    }
    // pauseContainer is null before ButterKnife binds, and the constructor calls this earlier than
    // that.
    if (pauseContainer == null) {
      return;
    }
    pauseContainer.setVisibility(View.GONE);
  }

  /**
   * Keeps the field and itemParams in step, so the panel items and the event dispatch see the same
   * request id.
   */
  public void setRequestId(String requestId) {
    if (PatchProxy.proxy(new Object[] {requestId}, this, changeQuickRedirect, false, 133057).isSupported) {
      return;
    }
    this.requestId = requestId;
    itemParams.requestId = requestId;
  }

  public boolean isRawAdVideo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133076);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Narrower than isAd: only a raw ad whose aweme type is 0 counts.
    return aweme != null && aweme.getAwemeType() == 0 && aweme.isRawAd();
  }

  @Override
  public void bind(
      final Aweme aweme, boolean pageSelected, int pagePosition) {
    if (PatchProxy.proxy(
            new Object[] {aweme, Byte.valueOf((byte) (pageSelected ? 1 : 0)), Integer.valueOf(pagePosition)},
            this, changeQuickRedirect, false, 132999)
        .isSupported) {
      return;
    }
    // The superclass binds first, even for a null aweme. In that case this holder keeps its
    // previous aweme and view model and binds nothing.
    super.bind(aweme, pageSelected, pagePosition);

    if (aweme == null) {
      return;
    }
    this.aweme = aweme;

    // The cover is sized from the video's own width and height. This also refreshes coverWidth and
    // coverHeight for the blur check.
    if (aweme.getVideo() != null) {
      resizeVideoView(
          mCoverView, this.aweme.getVideo().getWidth(), this.aweme.getVideo().getHeight());
    }

    itemParams.feedFragment = feedFragment;
    // ViewModelProvider returns the instance already kept for this fragment, so every bind of the
    // holder gets the same FeedFragmentViewModel.
    ViewModelProvider provider = new ViewModelProvider(itemParams.feedFragment);
    viewModel = provider.get(FeedFragmentViewModel.class);

    itemParams.aweme = aweme;

    this.pageSelected = pageSelected;
    // Unselected items stop here. Their cover and lazy bind wait for a later call, for example
    // doLazyJob while isPendingLazyJob is true.
    if (this.isItemSelected()) {
      bindCover();
      lazyBind();
    }
  }

  /**
   * Set once the cover work has run, or has been skipped for a video with no play address.
   * onUnbind clears it so the next aweme loads its own cover.
   */
  public boolean coverBound = false;

  @Override
  public void bindCover() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133035).isSupported) {
      return;
    }
    if (coverBound) {
      return;
    }
    Logger.d("VideoViewHolder", "bind cover");
    VideoModel2 video = aweme.getVideo();
    // With no video, no play address or an empty URL list, there is nothing to load. The flag is
    // still set so later calls return at once.
    if (video == null
        || video.getProperPlayAddr() == null
        || CollectionUtils.isEmpty(video.getProperPlayAddr().getUrlList())) {
      coverBound = true;
      return;
    }
    // A non-positive width or height is logged with the group id and the first play URL, and
    // loading carries on. The URL list is known to be non-empty here.
    if (video.getWidth() <= 0 || video.getHeight() <= 0) {
      TerminalMonitor.monitorCommonLog(
          "log_video_invalid",
          null,
          LogParamsBuilder.newBuilder()
              .put("width", String.valueOf(video.getWidth()))
              .put("height", String.valueOf(video.getHeight()))
              .put("groupId", aweme.getAid())
              .put("errorUrl", video.getProperPlayAddr().getUrlList().get(0))
              .build());
    }

    // The image is requested at the cover view's current pixel size, which is zero if the view has
    // not been laid out yet.
    ImageLoader.loadModelWithSize(
        mCoverView, video.getOriginCover(), mCoverView.getWidth(), mCoverView.getHeight());

    if (!isItemSelected()) {
      mCoverView.setVisibility(View.VISIBLE);
    }

    // The blur decision goes to the view model every time, true or false, so an earlier blur from
    // a previous aweme is cleared.
    if (shouldBlurCover(aweme)) {
      viewModel.showBlurCover.postValue(true);
    } else {
      viewModel.showBlurCover.postValue(false);
    }

    coverBound = true;
  }

  /**
   * Runs at most once per bind cycle, guarded by lazyBound, which onUnbind clears. lazyBound is
   * set at the end even when the item is not selected, so a later page selection needs an unbind
   * before the full bind can happen.
   */
  @Override
  public void lazyBind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133012).isSupported) {
      return;
    }
    if (lazyBound) {
      return;
    }
    Logger.d("VideoViewHolder", "lazy bind");

    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133077).isSupported) {
      TeenMode teenMode = TeenMode.INSTANCE;
      TeenMode.isTeenMode();
    }

    if (pageSelected) {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133063).isSupported) {
        // The panel items receive itemParams, with the aweme, the fragment and the request id,
        // before the card's own views are filled.
        bindCallback.bindItems(RightPanelGroup.class, itemParams);
        if (!PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 132997)
            .isSupported) {
          // A non-ad card clears the ad-detail flag and hides the ad-detail view it may have kept
          // from an earlier ad.
          if (!isAd()) {
            adDetailShown = false;
            if (mAdDetailView != null) {
              mAdDetailView.setVisibility(View.GONE);
            }
          }

          // In the "compilation" entrance the bottom view is set to 36 dp high.
          if (mBottomView != null && "compilation".equals(enterFrom)) {
            ViewGroup.LayoutParams layoutParams = mBottomView.getLayoutParams();
            layoutParams.height = (int) UIUtils.dip2Px(context, 36);
            mBottomView.setLayoutParams(layoutParams);
          }

          // Under rule three a non-ad card starts hiding its title at once, without animation.
          // Otherwise the title and description are made visible.
          if (!isAd() && ScreenCleanManager.isBottomDescRuleThree()) {
            scheduleHideTitle(false);
          } else {
            mTitleView.setVisibility(View.VISIBLE);
            mDescView.setVisibility(View.VISIBLE);
          }

          // The intro, the music cover and the right menu fade in over 300 ms. The listener posts
          // fadeInFinished when the animation ends.
          AnimatorListenerAdapter listener = this.animatorListener;
          if (!PatchProxy.proxy(
                  new Object[] {listener},
                  this,
                  changeQuickRedirect,
                  false,
                  133069)
              .isSupported) {
            ViewAnimationsKt.playFadeInAnimators(
                300L, listener, flMusicCoverContainer, llAwemeIntro, llRightMenu);
          }
        }
        User author = aweme.getAuthor();
        if (author != null) {
          // For the signed-in user's own video, the author's room id is taken from the current
          // user before the title is set.
          if (UserRoomUtils.isSelf(author)) {
            author.roomId = UserManager.inst().getCurUser().roomId;
          }
          mTitleView.setText(context.getString(R.string.feed_title, author.getNickname()));
          mTitleView.getPaint().setFakeBoldText(true);
        } else {
          mTitleView.setText("");
        }

        // An ad's title is replaced with its source, over the author title set just above.
        if (isAd()) {
          mTitleView.setText(aweme.getAwemeRawAd().getSource());
        }
        tagLayout.setEventType(enterFrom);
        List<VideoLabel> videoLabels = aweme.getVideoLabels();
        if (!PatchProxy.proxy(new Object[] {videoLabels}, this, changeQuickRedirect, false, 133059).isSupported) {
          if (!CollectionUtils.isEmpty(videoLabels)) {
            // Labels of type 1 are removed when the viewer is not the author and the video is
            // friends-only. The index steps back after each removal so the element that slides
            // into the slot is still checked. This edits the aweme's own label list in place.
            for (int i = 0; i < videoLabels.size(); i++) {
              VideoLabel videoLabel = videoLabels.get(i);
              if (videoLabel != null
                  && videoLabel.getLabelType() == 1
                  && !AwemeFilter.isSelfAweme(aweme) && AwemeVisibility.isFriendsOnly(aweme)) {
                videoLabels.remove(videoLabel);
                i--;
              }
            }
          }
        }
        if (StringUtils.equal(enterFrom, "homepage_hot")) {
          tagLayout.bindTags(aweme, videoLabels, new TagLayout.TagStyle(7, 20));
        } else {
          tagLayout.bindTags(aweme, videoLabels, new TagLayout.TagStyle(7, 20));
        }
        if (aweme.isRelieve()) {
          mIvRelieveTag.loadAnimation("anti_addiction_tag.json", "images");
          mIvRelieveTag.loop(true);
          mIvRelieveTag.setVisibility(View.VISIBLE);
        } else {
          mIvRelieveTag.cancelAnimation();
          mIvRelieveTag.setVisibility(View.GONE);
        }
        // The expand button starts hidden and bottom-aligned. checkLongDesc shows it only once the
        // text is measured as too long.
        mDescButton.setVisibility(View.GONE);
        if (!PatchProxy.proxy(
                new Object[0], this, changeQuickRedirect, false, 133025)
            .isSupported) {
          RelativeLayout.LayoutParams layoutParams =
              ((RelativeLayout.LayoutParams) mDescButton.getLayoutParams());
          layoutParams.removeRule(RelativeLayout.BELOW);
          layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.aweme_desc_wrapper);
          mDescButton.setLayoutParams(layoutParams);
        }

        // With a description, the collapsed line limit is taken from ScreenCleanManager and any
        // earlier collapse state is reset.
        if (!TextUtils.isEmpty(aweme.getDesc())) {
          mDescView.setVisibility(View.VISIBLE);
          mDescView.setCollapsedMaxLine(ScreenCleanManager.getTitleCollapsedMaxLines());
          mDescView.resetCollapse();
          // Under rule three a non-ad card measures the description later, in restoreTitle, when
          // the title comes back.
          if (isAd() || !ScreenCleanManager.isBottomDescRuleThree()) {
            checkLongDesc();
          }
          SpannableString spannableString = new SpannableString(aweme.getDesc() + " [label]");
          int hicon = R.drawable.ad_view;

          CenteredImageSpan imageSpan = new CenteredImageSpan(mDescView.getContext(), hicon);

          if (aweme.getDesc().length() + 1 != aweme.getDesc().length() + 8) {
            spannableString.setSpan(
                imageSpan, aweme.getDesc().length() + 1, aweme.getDesc().length() + 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          }
          mDescView.setText(spannableString);

          // The mention handling below works on this plain description: span style 1, the click
          // callback, the text extras and LinkMovementMethod so the spans receive taps. It runs
          // only when context is set.
          mDescView.setText(aweme.getDesc());
          if (context != null) {
            mDescView.setSpanStyle(1);
            mDescView.setOnSpanClickListener(this::onDescTextClick);
            mDescView.setTextExtraList(aweme.getTextExtra());
            mDescView.setMovementMethod(LinkMovementMethod.getInstance());
          }

        } else {
          mDescView.setVisibility(View.GONE);
        }

        // For an ad, the description is replaced by the ad title, with its label appended when
        // both exist.
        if (isAd()) {

          String source = aweme.getAwemeRawAd().getTitle();

          if (aweme.getAwemeRawAd().getLabel() != null && !TextUtils.isEmpty(source)) {
            // The label text is a space plus the label's text. For a title "Buy" and label "Ad",
            // the text is "Buy Ad", and both color spans run from 4 to 6, covering just "Ad" and
            // skipping the space. Color.parseColor throws IllegalArgumentException for a color
            // string it cannot parse.
            String lableText =
                LiveUtils.builder(" ").append(aweme.getAwemeRawAd().getLabel().getText())
                    .toString();
            String lalbleTextColor = aweme.getAwemeRawAd().getLabel().getColorText();

            String lalbleBgColor = aweme.getAwemeRawAd().getLabel().getColor();

            Spannable sp = new SpannableString(LiveUtils.concat(source, lableText));

            sp.setSpan(
                new BackgroundColorSpan(Color.parseColor(lalbleBgColor)),
                source.length() + 1,
                source.length() + lableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sp.setSpan(
                new ForegroundColorSpan(Color.parseColor(lalbleTextColor)),
                source.length() + 1,
                source.length() + lableText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDescView.setText(sp);
          } else {
            mDescView.setText(source);
          }
        }

        // Empty extra text hides the view. Otherwise the text is set and eased in over 300 ms.
        if (TextUtils.isEmpty(aweme.getExtra())) {
          mTxtExtra.setVisibility(View.GONE);
        } else {
          mTxtExtra.setText(aweme.getExtra());
          TextView _mTxtExtra = mTxtExtra;
          if (!PatchProxy.proxy(new Object[] {_mTxtExtra}, this, changeQuickRedirect, false, 133039)
              .isSupported) {
            ViewAnimationsKt.showEaseInAnimation(_mTxtExtra, 300L);
          }
        }
        // For awemes that AwemeFilter marks, the cover image is cleared after binding.
        if (AwemeFilter.shouldClearCover(aweme)) {
          mCoverView.setImageDrawable(null);
        }
        // Outside the new voice plan, the pause container loses its background.
        if (pauseContainer != null && !VoiceGuideButtons.INSTANCE.isNewVoicePlan()) {
          pauseContainer.setBackground(null);
        }
      }
      // The cover is bound last. coverBound makes this a no-op when bind already did it.
      bindCover();
    }
    lazyBound = true;
  }

  @Override
  public void onHolderActive() {}

  @Override
  public void onHolderInactive() {}

  @Override
  public void reportTagShow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133038).isSupported) {
      return;
    }
    if (this.tagLayout != null) {
      // Only the relation label shown by the tag layout is reported. The tag layout may be null.
      this.tagLayout.reportRelationLabelShow();
    }
  }

  @Override
  public void setInLongPressMode(boolean inventing) {
    if (PatchProxy.proxy(new Object[] {Byte.valueOf((byte) (inventing ? 1 : 0))}, this, changeQuickRedirect, false, 133006)
        .isSupported) {
      return;
    }
    // The long-press state lives in the gesture layout, and isInLongPressMode reads it back from
    // there.
    mLongPressLayout.setInLongPressMode(inventing);
  }

  @Override
  public void onUnbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133043).isSupported) {
      return;
    }
    super.onUnbind();
    // The panel items are unbound before the views reset, and the two done flags are cleared, so
    // the next bind repeats both the cover and the lazy bind.
    this.bindCallback.unbindItems(RightPanelGroup.class);
    resetViews();
    lazyBound = false;
    coverBound = false;
  }

  protected void onFragmentDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133033).isSupported) {
      return;
    }
    // The headless fragment is removed only while the host still has an Activity. The commit
    // allows state loss because this runs during destruction.
    if (fragment.getActivity() != null) {
      FragmentManager childFragmentManager = fragment.getChildFragmentManager();
      FragmentTransaction fragmentUtils = childFragmentManager.beginTransaction();
      fragmentUtils.remove(feedFragment);
      fragmentUtils.commitAllowingStateLoss();
    }
    // The pending hide is cancelled under rule zero, the rule under which scheduleHideTitle posts
    // it.
    if (ScreenCleanManager.isBottomDescRuleZero()) {
      MainThreadExecutor.remove(delayedAction);
    }
    this.bindCallback.unbindItems(RightPanelGroup.class);
  }

  @Override
  public void onLabelUpdate(final AwemeLabelEvent event) {
    if (PatchProxy.proxy(new Object[] {event}, this, changeQuickRedirect, false, 133022).isSupported) {
      return;
    }
    // Events for other awemes are ignored by comparing ids.
    if (!aweme.getAid().equals(event.aweme.getAid())) {
      return;
    }
    UrlModel labelPrivate = event.label.urlModel;
    aweme.setLabelPrivate(labelPrivate);
    if (!PatchProxy.proxy(new Object[] {labelPrivate}, this, changeQuickRedirect, false, 133009)
        .isSupported) {
      // A non-null URL model becomes a type-1 label. It takes slot 0 of the aweme's labels, added
      // to an empty list or replacing the first entry of a non-empty one. A null model puts null
      // into that slot.
      VideoLabel privateLabel = null;
      if (labelPrivate != null) {
        privateLabel = new VideoLabel();
        privateLabel.setLabelType(1);
        privateLabel.setUrlModels(labelPrivate);
      }
      if (this.aweme != null && this.aweme.videoLabels != null) {
        if (this.aweme.videoLabels.size() == 0) {
          this.aweme.videoLabels.add(0, privateLabel);
        } else {
          this.aweme.videoLabels.set(0, privateLabel);
        }
      }
    }

    // Tags are rebound only when the private-label setting is on and the model has at least one
    // URL. Otherwise all tags are cleared.
    if ((Boolean) SharePrefCache.inst().getShowPrivateLabel().getCache() && labelPrivate != null
        && !CollectionUtils.isEmpty(labelPrivate.getUrlList())) {
      tagLayout.bindTags(aweme, aweme.getVideoLabels(), new TagLayout.TagStyle(7, 20));
    } else {
      tagLayout.clearTags();
    }
  }

  /** 区分是否为广告 */
  public final boolean isAd() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132995);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Counts both raw ads and awemes of type 1, with false before any bind.
    return aweme != null && (aweme.isRawAd() || aweme.getAwemeType() == 1);
  }

  public void onTransition(PlayerTransition.Transition.PlaybackTransition<? extends PlayerState2, ? extends PlayerState, ? extends PlayerEvent> transition) {
    if (PatchProxy.proxy(new Object[]{transition}, this, changeQuickRedirect, false, 133056).isSupported) {
      return;
    }
    Logger.d("VideoPlayFlow", LiveUtils.builder("cover transition：").append(transition.getEvent()).toString());
    // Preparing and restart events are single instances compared by reference. The playing events
    // below are matched by type.
    Object playerEvent = transition.getEvent();
    if (playerEvent == StartPreparingEvent.INSTANCE
        || playerEvent == NextPreparingEvent.INSTANCE || playerEvent == RestartEvent.INSTANCE) {
      // While a video prepares or restarts, the cover shows and the pause guide is hidden.
      if (pauseContainer != null) {
        pauseContainer.setVisibility(View.GONE);
      }
      mCoverView.setVisibility(View.VISIBLE);
    } else if (playerEvent == EnterPausedEvent.INSTANCE) {
      if (pauseContainer != null) {
        showPauseVoiceGuide();
      }
      restoreTitle(true);
    } else if (playerEvent instanceof ResumePlayingEvent
        || playerEvent instanceof FirstFrameRenderedEvent
        || playerEvent instanceof StartToPlayEvent) {
      // Once playback runs, the cover hides, the blur is posted again if it applies, and the
      // title's hiding is scheduled with animation.
      if (pauseContainer != null) {
        pauseContainer.setVisibility(View.GONE);
      }
      mCoverView.setVisibility(View.GONE);
      if (shouldBlurCover(aweme)) {
        viewModel.showBlurCover.postValue(true);
      }
      scheduleHideTitle(true);
    }
  }

  @Override
  public FeedFragmentViewModel getViewModel() {
    return viewModel;
  }

  /** 判断当前主Holder是否为广告 */
  public static boolean isAdHolder(VideoViewHolder holder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 133041);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The static form of isAd, used by the click listener.
    return holder.isAd();
  }

  static boolean isAwemeOrAdUnderReview(VideoViewHolder holder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 133016);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    PatchProxyResult holderResult = PatchProxy.proxy(new Object[0], holder, changeQuickRedirect, false, 133020);
    if (holderResult.isSupported) {
      return (Boolean) holderResult.result;
    }
    // True only on a DetailFragment, and only for an ad or an aweme under review. The feed's cards
    // never count here.
    return holder.fragment instanceof DetailFragment
        && (holder.isAd() || AwemeChecker.isUnderReview(holder.aweme));
  }

  /**
   * Works out a page type from sourceType, then opens the profile. The page type matters here only
   * as 3 or 4. In that case, on a DetailFragment for the same user, the DetailActivity showing
   * that author's video is finished instead of opening a new profile.
   */
  public final void openAuthorProfile(String uid, String secUid) {
    int pageType = 2;
    if (PatchProxy.proxy(new Object[] {uid, secUid}, this, changeQuickRedirect, false, 133051).isSupported) {
      return;
    }
    // An empty uid opens nothing.
    if (TextUtils.isEmpty(uid)) {
      return;
    }
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133037);
    if (result.isSupported) {
      pageType = (Integer) result.result;
    } else if (sourceType == 0) {
      pageType = 1;
    } else if (sourceType == 2) {
      pageType = 7;
    } else if (sourceType == 3002 || sourceType == 3003) {
      pageType = 6;
    } else if (sourceType == 4000 || sourceType == 4001) {
      pageType = 5;
    } else if (sourceType == 7000) {
      pageType = 8;
    } else if (sourceType != 1) {
      pageType = AwemeFilter.isSelfAweme(aweme) ? 4 : 3;
    }
    if (pageType == 3 || pageType == 4) {
      if (fragment instanceof DetailFragment && ((DetailFragment) fragment).userId.equals(uid)) {
        Activity activity = fragment.getActivity();
        if (activity != null && uid.equals(aweme.getAuthorUid()) && activity instanceof DetailActivity) {
          activity.finish();
          return;
        }
      }
    }
    // The context is cast to Activity, so the holder must be built with an Activity context.
    VideoEnterNavigator.INSTANCE.openProfile((Activity) context, uid, secUid);
  }

  @Override
  public boolean isItemSelected() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133068);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return super.isItemSelected();
  }

  public boolean isClickDisabled() {
    // Always false here. The title and description branches of the click listener check it before
    // acting.
    return false;
  }

  public final void resetViews() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133075).isSupported) {
      // The loading drawable replaces the old cover, and each content view hides until lazyBind
      // shows it again. bindRightItems resets the panel items the same way as in the constructor.
      mCoverView.setImageResource(R.drawable.bg_video_loading);
      llAwemeIntro.setVisibility(View.GONE);
      mTxtExtra.setVisibility(View.GONE);
      llRightMenu.setVisibility(View.GONE);
      tagLayout.setVisibility(View.GONE);
      mIvRelieveTag.setVisibility(View.GONE);
      mTitleView.setVisibility(View.GONE);
      mDescView.setVisibility(View.GONE);
      poiDistanceLayout.setVisibility(View.GONE);
      flMusicCoverContainer.setVisibility(View.GONE);
      bindRightItems();
    }
  }

  /**
   * A mention or hashtag tap in the description, after a debounce. A hashtag reports
   * "enter_tag_detail" when it has an id and opens the challenge page. Otherwise a user id logs
   * "enter_detail" and opens that user's profile. A null struct does nothing.
   */
  public void onDescTextClick(View widget, final TextExtraStruct textExtraStruct) {
    if (PatchProxy.proxy(new Object[]{widget, textExtraStruct}, this, changeQuickRedirect, false, 133078).isSupported) {
      return;
    }
    if (ViewDebouncer.isRapidClick(widget)) {
      return;
    }
    JSONObject jsonObject;
    if (null != textExtraStruct) {
      EventLogger.logEventStrings(context, "name", "video_at", aweme.getAid(), textExtraStruct.getUserId());
      jsonObject = new JSONObject();
      try {
        jsonObject.put("group_id", "");
        // An empty or missing request id is written as an empty string, so the key is always
        // present.
        jsonObject.put("request_id", TextUtils.isEmpty(requestId) ? "" : requestId);
        jsonObject.put("enter_from", enterFrom);
        jsonObject.put("enter_method", "click_head");
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (textExtraStruct.getHashTagName() != null) {
        if (textExtraStruct.getHashTagId() != null) {
          // The tag id travels in the json (tag_id) with the enter_from and group_id.
          EventReporter.reportJson(
              "enter_tag_detail", null, enterFrom, aweme.getAid(),
              getEnterTagDetailExtJson(aweme, textExtraStruct.getHashTagId()));
        }
        if (!PatchProxy.proxy(new Object[]{textExtraStruct.getHashTagId(), textExtraStruct.getHashTagName()}, this, changeQuickRedirect, false, 133071).isSupported) {
          // The route takes the tag id when there is one and falls back to the tag name. The page
          // opens only if one of them is non-empty, and the name is always passed as
          // challenge_name.
          String jumpUrl =
              TextUtils.isEmpty(textExtraStruct.getHashTagId())
                  ? textExtraStruct.getHashTagName()
                  : textExtraStruct.getHashTagId();
          if (!TextUtils.isEmpty(textExtraStruct.getHashTagId())
              || !TextUtils.isEmpty(textExtraStruct.getHashTagName())) {
            RouterHub.getRouter().open(
                (Activity) context,
                RouteBuilder.create("aweme://challenge/detail/" + jumpUrl)
                    .withParam("challenge_name", textExtraStruct.getHashTagName())
                    .build());
          }
        }
      } else if (textExtraStruct.getUserId() != null) {
        EventLogger.onEvent(
            MobClick.obtain()
                .setEventName("enter_detail")
                .setLabelName("personal_homepage")
                .setValue(textExtraStruct.getUserId())
                .setJsonObject(jsonObject));
        openAuthorProfile(textExtraStruct.getUserId(), textExtraStruct.getSecUid());
      }
    }
  }

  private JSONObject getEnterTagDetailExtJson(Aweme aweme, String tagId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {aweme, tagId}, this, changeQuickRedirect, false, 133014);
    if (result.isSupported) {
      return (JSONObject) result.result;
    }
    JSONObject json = new JSONObject();
    // The log_pb comes from the aweme's raw log_pb for this holder's sourceType, run through
    // LogPbProcessor. A JSON error only prints its trace, and the object is returned either way.
    String groupId = AwemeIdUtils.getGroupId(aweme);
    String authorId = AwemeIdUtils.getAuthorId(aweme);
    String logPb = LogPbProcessor.getInstance().process(AwemeManager.getRawLogPb(aweme, sourceType));
    try {
      json.put("enter_from", enterFrom);
      json.put("group_id", groupId);
      json.put("author_id", authorId);
      json.put("log_pb", logPb);
      json.put("tag_id", tagId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * The delayed hide from rule zero. It hides the title and description with animation.
   * restoreTitle and onFragmentDestroy remove it from the main thread queue, and it runs only if
   * still queued.
   */
  public final Runnable delayedAction =
      new Runnable() {
        @Override
        public void run() {
          if (PatchProxy.proxy(new Object[0], VideoViewHolder.this, changeQuickRedirect, false, 133064).isSupported) {
            return;
          }
          hideTitle(true);
        }
      };

  /**
   * Posting to the view runs the check after layout, when getLineCount is valid. An isLongText of
   * -1 means not yet measured. Text within the collapsed limit becomes 0. Longer text becomes 1,
   * stores the full text, collapses and shows the expand button. For example, with a limit of 2, a
   * five-line description collapses. A measured text is not checked again until something sets the
   * value back to -1.
   */
  public final void checkLongDesc() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133049).isSupported) {
      return;
    }
    mDescView.post(
            new Runnable() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132987)
                    .isSupported) {
                  return;
                }
                if (mDescView.getIsLongText() == -1) {
                  if (mDescView.getLineCount() <= mDescView.getCollapsedMaxLine()) {
                    mDescView.setIsLongText(0);
                    return;
                  }
                  mDescView.setIsLongText(1);
                  mDescView.setFullText(mDescView.getText());
                  mDescView.collapse();

                  mDescButton.setText(R.string.aweme_desc_uncollapse);
                  mDescButton.setVisibility(View.VISIBLE);
                }
              }
            });
  }

  public final void setTitleVisible(boolean visible, boolean animation) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (visible ? 1 : 0)), Byte.valueOf((byte) (animation ? 1 : 0))}, this, changeQuickRedirect, false, 132996).isSupported) {
      return;
    }
    // The title and the whole description wrapper show or hide together, over 300 ms when
    // animated.
    View[] views = new View[]{mTitleView, mAwemeDescContainer};
    // Robust entry points of the overload with the default duration
    if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (visible ? 1 : 0)), Byte.valueOf((byte) (animation ? 1 : 0)), views},
            null, ViewAnimationsKt.changeQuickRedirect, true, 143049).isSupported
        && !PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (visible ? 1 : 0)), Byte.valueOf((byte) (animation ? 1 : 0)),
            Long.valueOf(0L), views, Integer.valueOf(4), null}, null, ViewAnimationsKt.changeQuickRedirect, true, 143045).isSupported) {
      ViewAnimationsKt.setViewsVisible(visible, animation, 300L, views);
    }
    // setValue, unlike the postValue calls elsewhere, updates the view model at once, so
    // restoreTitle can read the hidden state straight away. LiveData requires this call on the
    // main thread.
    viewModel.screenCleanAction.setValue(new ScreenCleanAction(!visible, animation));
  }

  public final void restoreTitle(boolean showWithAnim) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (showWithAnim ? 1 : 0))}, this, changeQuickRedirect, false, 133027).isSupported) {
      return;
    }
    // Ads, rule one and rule two keep the title as it is. Otherwise any pending delayed hide is
    // cancelled, and under rule three the description is measured again.
    if (!isAd() && !ScreenCleanManager.isBottomDescRuleOne() && !ScreenCleanManager.isBottomDescRuleTwo()) {
      MainThreadExecutor.remove(delayedAction);
      if (ScreenCleanManager.isBottomDescRuleThree()) {
        checkLongDesc();
      }
      ScreenCleanAction cleanAction = viewModel.screenCleanAction.getValue();
      // The title is shown only when the last screen-clean action hid it, so repeated pauses do
      // not replay the fade.
      if (cleanAction != null && cleanAction.getHiddenView()) {
        setTitleVisible(true, showWithAnim);
      }
    }
  }

  public final void scheduleHideTitle(boolean hideWithAnim) {
    if (PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (hideWithAnim ? 1 : 0))}, this, changeQuickRedirect, false, 133004).isSupported) {
      return;
    }
    // Ads are never hidden. Under rule zero the hide waits 3000 ms through delayedAction. Under
    // rule three it happens now. Any other rule leaves the title alone.
    if (isAd()) {
      return;
    }
    if (ScreenCleanManager.isBottomDescRuleZero()) {
      if (!PatchProxy.proxy(new Object[]{Integer.valueOf(BOTTOM_DESC_HIDE_INTERVAL)}, this, changeQuickRedirect, false, 133036).isSupported) {
        MainThreadExecutor.postDelayed(delayedAction, BOTTOM_DESC_HIDE_INTERVAL);
      }
    } else if (ScreenCleanManager.isBottomDescRuleThree()) {
      hideTitle(hideWithAnim);
    }
  }

  public final void hideTitle(boolean showWithAnim) {
    if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (showWithAnim ? 1 : 0))}, this, changeQuickRedirect, false, 133042).isSupported) {
      // The parameter is the animation flag passed to setTitleVisible, not a request to show.
      setTitleVisible(false, showWithAnim);
    }
  }

  public void showWidgets() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132998).isSupported) {
      // Fades the widget container to full opacity over 150 ms using a hardware layer. hideWidgets
      // does the reverse, to alpha 0, and neither changes visibility, so the views still take
      // input.
      mWidgetContainer.animate().alpha(1f).setDuration(150).withLayer().start();
    }
  }

  public void hideWidgets() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133026).isSupported) {
      mWidgetContainer.animate().alpha(0f).setDuration(150).withLayer().start();
    }
  }

  public void setLogPb(String logPb) {
    this.logPb = logPb;
  }

  /** Whether the card offers its compilation (mix) entry, as the mix bottom item decides. */
  public boolean shouldShowMixEntry() {
    return aweme != null && MixEligibility.INSTANCE.shouldShowMixEntry(aweme, itemParams.eventType);
  }

  /**
   * The voice guide of the panel's current style: its commands and layout mode (1 a column, 2 a
   * row) go to the card's voice guide item, which is then added to the card.
   */
  @SuppressWarnings("unchecked")
  public void updateVoiceGuideStyle(List<?> contents, int mode) {
    // The unchecked cast defers any type mismatch until the hints are read as VoiceIntent and
    // String pairs. Setting showVoiceGuide afterwards lets observers find the new hints and mode
    // already in itemParams.
    itemParams.schemeToHints = (List<Pair<VoiceIntent, String>>) contents;
    itemParams.mode = mode;
    viewModel.showVoiceGuide.setValue(true);
  }

  /** Dragging the seek bar: the title and description make way for the frame. */
  public void onStartTrackingSeek() {
    setTitleVisible(false, true);
  }

  /** The seek bar was let go: the title and description come back. */
  public void onStopTrackingSeek() {
    restoreTitle(true);
  }

  public final void showPauseVoiceGuide() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133062).isSupported) {
      return;
    }
    // The callback fills the pause guide with buttons built from the scheduler's contents for this
    // entrance, then records the show as a "pause" event.
    AbstractQuickActions guideCallback = new AbstractQuickActions() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132994).isSupported) {
          return;
        }
        LinearLayout voiceGuide = VideoViewHolder.this.pauseVoiceGuide;
        if (voiceGuide != null) {
          voiceGuide.setVisibility(View.VISIBLE);
          VideoViewHolder.this.pauseVoiceGuide.setButtons(
              VoiceGuideButtons.INSTANCE.buildButtons(getContents(), VideoViewHolder.this.guideScene), false);
        }
        VoiceGuideTracker.INSTANCE.showVoiceGuide(VideoViewHolder.this.guideScene, getContents(), "pause");
        Logger.d("VIA", "show pause style");
      }
    };
    FrameLayout pauseContainer = this.pauseContainer;
    // The guide is scheduled only when the container is not already visible, so repeated pause
    // events during one pause do not schedule it twice.
    if (pauseContainer != null && pauseContainer.getVisibility() != View.VISIBLE) {
      this.pauseContainer.setVisibility(View.VISIBLE);
      VoiceGuideScheduler.INSTANCE.showStyle(guideCallback);
    }
  }

  /**
   * Decides whether the card needs a blurred backdrop. Without an aweme, or with the setting off,
   * there is none. The video's orientation must match the expected one: portrait-or-square when
   * the car-play no-resize switch is on, landscape-or-square otherwise. If the item view also fits
   * within 1.2 times the cover's size in both directions, the cover already fills the card and no
   * blur is used. Any other case blurs.
   */
  public final boolean shouldBlurCover(Aweme aweme) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 133002);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    if (aweme == null) {
      return false;
    }
    if (!blurCoverEnabled) {
      return false;
    }
    boolean noAdjustSizeInCarPlayScenario = FeatureSwitch.INSTANCE.isNoAdjustSizeInCarPlay();
    int videoWidth = aweme.getVideo().getWidth();
    int videoHeight = aweme.getVideo().getHeight();
    // For example, with the switch off, a 1920x1080 video matches. With a 900x800 cover and a
    // 1000x900 item view, 900 is within 960 and 1000 within 1080, so there is no blur. A
    // 1100-pixel-wide item view fails the width test and blurs.
    boolean matchesOrientation = noAdjustSizeInCarPlayScenario ?
            videoWidth <= videoHeight : videoWidth >= videoHeight;
    // No blur when the cover already fills the item view in the matching orientation
    return !(matchesOrientation
        && (itemView.getWidth() != 0 || itemView.getHeight() != 0)
        && itemView.getHeight() <= coverHeight * 1.2F
        && itemView.getWidth() <= coverWidth * 1.2F);
  }

  @Override
  public int getHolderType() {
    // Always 0 for this holder type.
    return 0;
  }

  /** The id of the aweme the card shows, or null before a bind. */
  public String getAwemeId() {
    return aweme != null ? aweme.getAid() : null;
  }

  /** The feed mode the adapter created the card with (its first constructor argument). */
  public int getFeedMode() {
    return position;
  }

  /**
   * Static, so every holder shares the sizes that the first constructor computes.
   */
  public static int iconSizeLarge;
  public static int iconSizeMedium;
  public static int iconSizeSmallWidth;
  public static int iconSizeSmallHeight;
  /**
   * Cleared by onUnbind and set at the end of lazyBind. isPendingLazyJob reports it inverted, and
   * doLazyJob runs lazyBind to clear the pending state.
   */
  public boolean lazyBound = false;

  @Override
  public boolean isPendingLazyJob() {
    return !lazyBound;
  }

  @Override
  public void doLazyJob() {
    lazyBind();
  }
  /**
   * Posts fadeInFinished when the lazyBind fade-in ends. It reads viewModel at that moment, which
   * bind has set by then.
   */
  public AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAnimationEnd(Animator animation) {
      if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 132992).isSupported) {
        VideoViewHolder.this.viewModel.fadeInFinished.postValue(true);
      }
    }
  };
  /**
   * One fixed method reference, so the add and remove calls to PlayerController2 match the same
   * observer.
   */
  public final Listener transitionListener = this::onTransition;
  /**
   * Set from the constructor's first argument. getFeedMode returns it and itemParams.position
   * copies it.
   */
  public int position;
}

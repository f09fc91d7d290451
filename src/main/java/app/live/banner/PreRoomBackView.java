/*
 * Drives a small button in the given container for returning to the previous room. show() reads
 * the extras of the activity's back-room stack, fills the avatar and description, starts a
 * circular countdown, folds the description after a configured delay and subscribes to room-info
 * events. The countdown, clicks, orientation changes and setHidden decide whether the container is
 * visible, and each visibility change is published to LiveRoomViewModel as a ChangeEvent holding
 * the visibility type and the right edge. A click logs an analytics event chosen by the current
 * item's type, then posts an ActivityJumpRequest built from the stored extras. The click and show
 * tracking methods read extras, item, logExtras and portalId, which show() and onRoomInfoEvent
 * fill, so they depend on show() having found non-null extras. Most methods first offer the call
 * to PatchProxy and return at once when it reports the call handled.
 */
package app.live.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.widget.CircleProgressView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ActivityUtils;
import app.common.util.ImageLoader;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.live.base.model.ContentItem;
import app.live.base.model.ItemWithOwner;
import app.events.EventBus;
import app.live.room.LiveRoomViewModel;
import g.a.a.a.play.backstack.BackRoomStackManager;
import app.live.events.ExtraInfo;
import app.live.linkmode.LiveRoomNavigator;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.live.analytics2.DataFilter;
import live.search.params.AdTrackContext;
import live.search.params.EpisodeParams;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.ChangeEvent;
import app.live.seat.StateStamp;
import app.live.common2.RoomBundleFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class PreRoomBackView {
  /**
   * Static handle passed to every PatchProxy.proxy call in this class, including those inside the
   * anonymous listeners.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Pixel size of 20dp, used for both width and height when loading the avatar.
   */
  public final int avatarSize;
  public ViewGroup container;
  public Context context;
  /**
   * Held as a Lifecycle; show() wraps it in a LifecycleOwner lambda, so the fold-delay timer is
   * disposed with this lifecycle.
   */
  public Lifecycle lifecycleOwner;
  /**
   * Extras of the back-room stack entry that a click returns to; null means there is nothing to
   * return to, and show() then hides the container.
   */
  public Bundle extras;
  public HSImageView avatarView;
  public TextView descView;
  public CircleProgressView progressView;
  /**
   * Set by show(); events add portal_id only when it is greater than 0.
   */
  public long portalId;
  /**
   * Id passed to show(); onRoomInfoEvent substitutes 0 if it is still null, then hands it to
   * trackShow.
   */
  public Long itemId;
  /**
   * Set at the end of show() so that only the first ExtraInfo event afterwards logs a show event;
   * onRoomInfoEvent clears it.
   */
  public boolean awaitingShow = false;

  // backroom view's right position on the screen when displayed
  public int savedRight = 0;
  /**
   * Together with savedRight, the last state written by updateVisibility; onRoomInfoEvent
   * republishes this pair without recomputing it.
   */
  public ChangeEvent.ChangeType visibility = ChangeEvent.ChangeType.GONE;
  /**
   * Latest ExtraInfo.info; its runtime type chooses which click event returnToPreRoom logs.
   */
  public ContentItem item;
  /**
   * Latest ExtraInfo.extras; trackVsReturnClick writes its keys into this map when it is set.
   */
  public Map<String, String> logExtras;
  /**
   * Countdown animator; its play time becomes process_duration, and whether it is running decides
   * whether the button may be shown.
   */
  public ObjectAnimator progressAnimator;

  public PreRoomBackView(Context context, Lifecycle lifecycleOwner, ViewGroup container) {

    this.lifecycleOwner = lifecycleOwner;
    this.container = container;
    this.context = context;
    // init reads container, so container and the other fields must be assigned before this call.
    init(context);
    this.avatarSize = (int) UIUtils.dip2Px(context, 20);
  }

  /**
   * Looks up the avatar, description and progress views inside container; with a null context it
   * returns first and these views stay null.
   */
  private void init(Context context) {

    if (PatchProxy.proxy(new Object[] {context}, this, changeQuickRedirect, false, 44813)
        .isSupported) {
      return;
    }

    if (context == null) {
      return;
    }
    avatarView = container.findViewById(R.id.user_avatar);
    descView = container.findViewById(R.id.back_pre_desc_tv);
    progressView = container.findViewById(R.id.circle_progress_view);
    // Resizes the container's layout, using 26dp converted to pixels.
    UIUtils.updateLayout(
        container,
        -3,
        ScreenUtils2.dpToPxInt(26));
  }

  /**
   * Returns false only when no extras are stored; otherwise it logs a click and posts the jump
   * request, returning true.
   */
  public boolean returnToPreRoom(String clickType) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {clickType}, this, changeQuickRedirect, false, 44812);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    if (extras == null) {
      return false;
    }
    // Room id for the jump comes from ITEM_ID, defaulting to 0 when absent.
    long roomId = extras.getLong("live.intent.extra.ITEM_ID", 0);
    // The type defaults to 1 and stays 1 when item is null. A Room takes its type from
    // RoomBundleFactory and an Episode counts as 16. For example, a Room of type 15 logs
    // vs_livesdk_return_last_click, while an Episode logs vs_video_return_last_click.
    int roomType = 1;
    if ((item != null) && (item instanceof Room)) {
      roomType = RoomBundleFactory.getItemType((Room) item);
    } else if (item != null && (item instanceof Episode)) {
      roomType = 16;
    }

    if (roomType == 1) {
      trackBackRoomClick(clickType);

    } else if (roomType == 14 || roomType == 15) {
      trackVsReturnClick("vs_livesdk_return_last_click", clickType);
    } else {
      trackVsReturnClick("vs_video_return_last_click", clickType);
    }

    ActivityJumpRequest request =
        new ActivityJumpRequest(
            roomId, extras);
    request.source = "sourceJumpToOtherLiveBackRoomViewControllerV2";
    // No navigation happens here; this method only posts the request on the event bus.
    EventBus.getInstance().post(request);

    return true;
  }

  /**
   * Builds one parameter set and sends it under both livesdk_return_click and
   * livesdk_return_last_click. room_id and anchor_id are copied from the Room filter, while the
   * to_ keys come from the stored extras.
   */
  private void trackBackRoomClick(String clickType) {
    if (PatchProxy.proxy(new Object[] {clickType}, this, changeQuickRedirect, false, 44825)
        .isSupported) {
      return;
    }
    // ITEM_TYPE defaults to 1 when absent, giving normal_room.
    int itemType = extras.getInt("live.intent.extra.ITEM_TYPE", 1);
    DataFilter roomDataFilter =
        EventTracker.getInstance().getFilter(Room.class);
    DataFilter commonDataFilter =
        EventTracker.getInstance().getFilter(EventParams.class);
    // process_duration is the countdown's current play time in milliseconds, or 0 when no
    // countdown has started.
    EventParams eventParams = EventParams
          .create()
          .put("return_type", clickType)
          .put(
              "process_duration", String.valueOf(progressAnimator == null
              ? 0
              : progressAnimator.getCurrentPlayTime()))
          .putFrom(roomDataFilter, "room_id", "anchor_id")
          .put("to_room_id", String.valueOf(extras.getLong("live.intent.extra.ROOM_ID")))
          .put("to_anchor_id", String.valueOf(extras.getLong("anchor_id")))
          .put("layer_level",
              String.valueOf(BackRoomStackManager.INSTANCE.getBackRoomStack(
                  ActivityUtils.getActivity(context)).size()))
          .put("orientation",String.valueOf(extras.getInt("orientation", 0)));
    eventParams.putFrom(
            commonDataFilter,
            "enter_from_merge",
            "enter_method",
            "action_type"
          );
    if (portalId > 0) eventParams.put("portal_id", String.valueOf(portalId));
    // Types 14 to 16 add the VS episode keys, and stageName maps the type to live, premiere or
    // record.
    if (itemType == 15
        || itemType == 14
        || itemType == 16) {
      eventParams.put("to_vs_episode_id",
              String.valueOf(extras.getLong("live.intent.extra.VS_EPISODE_ID", 0)));
      eventParams.put("to_vs_ep_group_id",
              extras.getString("live.intent.extra.EPISODE_GROUP_ID", ""));
      eventParams.put("to_room_type", "vs_room");
      eventParams.put("to_vs_episode_stage", stageName(itemType));
    } else {
      eventParams.put("to_room_type", "normal_room");
    }
    // Episode parameters of a merged room are added after to_room_type, so keys from toParamsMap
    // can replace earlier ones.
    if ((item instanceof Room) && ((Room) item).isMergeValvoDor()) {
      EpisodeParams params = EpisodeParams.CREATOR.fromRoom((Room) item);
      eventParams.putAll(params.toParamsMap());
    }
    // This block runs last, so a VS_LOG_EXTRA parcel overrides the episode id, group id and room
    // type set above. Stage 2 gives vs_premiere; any other stage gives vs_live.
    if (extras.containsKey("live.intent.extra.VS_LOG_EXTRA")) {
      EpisodeParams logExtra = extras.getParcelable("live.intent.extra.VS_LOG_EXTRA");
      if (logExtra != null) {
        eventParams.put("to_vs_episode_id", logExtra.getEpisodeId());
        eventParams.put("to_vs_ep_group_id", logExtra.getEpisodeGroupId());
        eventParams.put(
            "to_room_type",
            logExtra.getEpisodeStage() == 2 ? "vs_premiere" : "vs_live");
      }
    }
    EventTracker.getInstance()
        .track(
            "livesdk_return_click",
            eventParams.extras,
            Room.class,
            new EventParams(),
            AdTrackContext.current());
    EventTracker.getInstance()
            .track(
                    "livesdk_return_last_click",
                    eventParams.extras,
                    Room.class,
                    new EventParams(),
                    AdTrackContext.current());
  }

  /**
   * Shrinks the description's width from its current value to 0 over 150 ms. When that ends, it
   * publishes the new state with 150 as the stamp.
   */
  public void hideDesc() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44828).isSupported) {
      return;
    }
    ObjectAnimator animator =
        ObjectAnimator.ofInt(descView, "width", new int[] {descView.getWidth(), 0});
    animator.setDuration(150);
    animator.start();
    animator.addListener(
        new AnimatorListenerAdapter() {

          @Override
          public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[] {animation}, this, changeQuickRedirect, false, 44804)
                .isSupported) {
              return;
            }
            super.onAnimationEnd(animation);
            updateVisibility(150);
          }
        });
  }

  /**
   * The early returns leave itemId and awaitingShow unchanged, so a hidden button never logs a
   * show event.
   */
  public void show(long id, long portalId) {
    if (PatchProxy.proxy(
            new Object[] {Long.valueOf(id), Long.valueOf(portalId)},
            this,
            changeQuickRedirect,
            false,
            44819)
        .isSupported) {
      return;
    }
    this.portalId = portalId;
    // Takes the extras from the back-room stack of the activity behind context; with none, the
    // container is hidden and nothing else is set up.
    if (BackRoomStackManager.INSTANCE.getBackRoomStack(ActivityUtils.getActivity(context))
            .getExtras()
        != null) {
      this.extras = BackRoomStackManager.INSTANCE.getBackRoomStack(ActivityUtils.getActivity(context))
              .getExtras();
    } else {
      this.extras = null;
      UIUtils.setViewVisibility(container, View.GONE);
    }
    if (extras == null) {
      UIUtils.setViewVisibility(container, View.GONE);
      return;
    }

    // condition 3 never shows the button
    boolean isSettingHide =
        LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().condition
            == 3;
    if (isSettingHide) {
      UIUtils.setViewVisibility(container, View.GONE);
      return;
    }
    // updateThumb loads only an ImageModel, so a missing or differently typed avatar leaves the
    // image view unchanged.
    Parcelable avatar = extras.getParcelable("pre_room_user_avatar");

    updateThumb(avatar);
    container.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 44806)
                .isSupported) {
              return;
            }

            returnToPreRoom("click");
          }
        });
    setProgressView();
    // Bundle.getInt without a default yields 0 when the key is absent, which selects the
    // back-to-room text.
    int itemType = (int) extras.getInt("live.intent.extra.ITEM_TYPE");
    if (itemType == 14
        || itemType == 15
        || itemType == 16) {
      setDescRes(R.string.garvinia_back_to_pre_episode);
    } else {
      setDescRes(R.string.garvinia_back_to_pre_room);
    }

    // condition 4 keeps the button without a countdown
    boolean isSettingUntilActivityDestroy =
        LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().condition
            == 4;
    // The countdown must start before the orientation check, because that check shows the button
    // only while the countdown runs or when condition 4 applies.
    if (!isSettingUntilActivityDestroy) {
      startProgress(0);
    }
    // Applies the activity's requested orientation immediately. The null configuration makes
    // onOrientationChanged fall back to the resources' current configuration.
    if (context instanceof Activity) {
      int requestedOrientation = ((Activity) context).getRequestedOrientation();
      onOrientationChanged(requestedOrientation, null);
    }

    refreshVisibility();

    // foldDelay is in seconds; for example 3 gives a 3000 ms delay before hideDesc folds the
    // description. The timer is bound to lifecycleOwner, so it is disposed with that lifecycle.
    Observable.just(this)
        .delay(
            LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().foldDelay * 1000,
            TimeUnit.MILLISECONDS)
        .compose(RxTransformers.applySchedulers())
        .as(
            AutoDisposeHelper.bind(
                (LifecycleOwner) () -> lifecycleOwner))
        .subscribe(
            (PreRoomBackView preRoomBack) -> preRoomBack.hideDesc(), RxTransformers.errorConsumer);

    // These are set before subscribing, so an event delivered right after subscription still logs
    // the show event.
    this.itemId = id;
    awaitingShow = true;
    subscribeRoomInfoEvents();
  }

  /**
   * The local extras map shadows the field, hence this.extras for the bundle. Keys from
   * eventParams are added after the to_ keys and can override them, and portal_id is added last.
   */
  public final void trackVsReturnClick(String event, String clickType) {
    if (PatchProxy.proxy(new Object[] {event, clickType}, this, changeQuickRedirect, false, 44811)
        .isSupported) {
      return;
    }
    long roomId = this.extras.getLong("live.intent.extra.ROOM_ID", 0);
    int itemType = this.extras.getInt("live.intent.extra.ITEM_TYPE", 1);
    // When logExtras is set, all keys are written into that same map rather than a new one.
    Map<String, String> extras = logExtras == null ? new HashMap<>() : logExtras;
    EventParams eventParams = EventParams
          .create()
          .put("return_type", clickType)
          .put(
              "process_duration", String.valueOf(progressAnimator == null
              ? 0
              : progressAnimator.getCurrentPlayTime()))
          .put("layer_level",
                  String.valueOf(BackRoomStackManager.INSTANCE.getBackRoomStack(
                          ActivityUtils.getActivity(context)).size()))
        .put("orientation",String.valueOf(this.extras.getInt("orientation", 0)));

    if (itemType == 15
        || itemType == 14
        || itemType == 16) {
      extras.put("to_vs_episode_id",
              String.valueOf(this.extras.getLong("live.intent.extra.VS_EPISODE_ID", 0)));
      extras.put("to_vs_ep_group_id",
              this.extras.getString("live.intent.extra.EPISODE_GROUP_ID", ""));
      extras.put("to_room_type", "vs_room");
      extras.put("to_vs_episode_stage", stageName(itemType));
    } else {
      extras.put("to_room_type", "normal_room");
    }

    extras.put("to_room_id", String.valueOf(roomId));
    extras.put("to_anchor_id", String.valueOf(this.extras.getLong("anchor_id")));
    extras.putAll(eventParams.extras);
    if (this.portalId > 0) extras.put("portal_id", String.valueOf(portalId));
    EventTracker.getInstance().track(event, extras);
  }

  /**
   * showDuration is configured in seconds; for example 5 becomes a 5000 ms countdown.
   */
  private void startProgress(long playTime) {
    if (PatchProxy.proxy(
            new Object[] {Long.valueOf(playTime)},
            this,
            changeQuickRedirect,
            false,
            44809)
        .isSupported) {
      return;
    }
    startProgressAnimator(
        playTime, LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().showDuration * 1000);
  }

  private void startProgressAnimator(long playTime, long showDuration) {
    if (PatchProxy.proxy(
            new Object[] {Long.valueOf(playTime), Long.valueOf(showDuration)},
            this,
            changeQuickRedirect,
            false,
            44817)
        .isSupported) {
      return;
    }
    // Animates the progress property from 360 down to 0, so the ring drains over the whole
    // duration.
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(progressView, "progress", new float[] {360, 0});
    animator.setDuration(showDuration);
    animator.addListener(new HideOnAnimationEnd(this));
    animator.start();
    // Stored so that cancelProgress, the tracking code and the visibility checks can reach the
    // running countdown.
    progressAnimator = animator;
  }

  private void setProgressView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44824).isSupported) {
      return;
    }
    progressView.setBorderColor(0xffff4e33);
    // Border width is 1.5dp converted to pixels, and the ring is drawn clockwise.
    progressView.setBorderWidth(ScreenUtils2.dpToPxInt(1.5F));
    progressView.setCounterClockWise(false);
  }

  /**
   * Only an ImageModel is loaded, sized as an avatarSize square; anything else, null included, is
   * ignored.
   */
  void updateThumb(Object image) {
    if (PatchProxy.proxy(new Object[] {image}, this, changeQuickRedirect, false, 44820)
        .isSupported) {
      return;
    }
    if (image instanceof ImageModel) {
      ImageLoader.setImageSized(avatarView, (ImageModel) image, avatarSize, avatarSize);
    }
  }

  /**
   * Writes into the given map when it is non-null, otherwise into a new map. It then sends the map
   * under the event name id.
   */
  public final void trackPortalEvent(
          String id, long portalId, Map<String, String> extra) {
    if (PatchProxy.proxy(
            new Object[] {id, Long.valueOf(portalId), extra},
            this,
            changeQuickRedirect,
            false,
            44818)
        .isSupported) {
      return;
    }
    long itemId = this.extras.getLong("live.intent.extra.ITEM_ID", 0);
    int itemType = this.extras.getInt("live.intent.extra.ITEM_TYPE", 1);
    Map<String, String> extras = extra == null ? new HashMap<>() : extra;

    extras.put("layer_level",
            String.valueOf(BackRoomStackManager.INSTANCE.getBackRoomStack(
                    ActivityUtils.getActivity(context)).size()));
    extras.put("orientation", String.valueOf(this.extras.getInt("orientation", 0)));

    if (itemType == 15
        || itemType == 14
        || itemType == 16) {
      extras.put("to_vs_episode_id",
              String.valueOf(this.extras.getLong("live.intent.extra.VS_EPISODE_ID", 0)));
      extras.put("to_vs_ep_group_id",
              this.extras.getString("live.intent.extra.EPISODE_GROUP_ID", ""));
      extras.put("to_room_type", "vs_room");
      extras.put("to_vs_episode_stage", stageName(itemType));
    } else {
      extras.put("to_room_type", "normal_room");
    }

    // Only types 1, 14 and 15 add to_room_id and to_anchor_id; for example type 16 gets the VS
    // keys with stage record, but no target room ids.
    if (itemType == 14
        || itemType == 1
        || itemType == 15) {
      extras.put("to_room_id", String.valueOf(itemId));
      extras.put("to_anchor_id", String.valueOf(this.extras.getLong("anchor_id")));
    }
    if (portalId > 0) extras.put("portal_id", String.valueOf(portalId));
    EventTracker.getInstance().track(id, extras);
  }

  private void subscribeRoomInfoEvents() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44827).isSupported) {
      return;
    }
    // Subscribes only when the context is a FragmentActivity, which the auto-dispose binding needs. Otherwise
    // no show event is ever sent.
    if (!(context instanceof FragmentActivity)) {
      return;
    }
    // ExtraInfo events are handled on the main thread until the activity's lifecycle disposes the
    // subscription.
    EventBus.getInstance()
        .observeMain(ExtraInfo.class)
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDisposeHelper.bind((FragmentActivity) context))
        .subscribe(this::onRoomInfoEvent);
  }

  /**
   * Stores the event's item and log extras, logs the pending show event once, and republishes the
   * last visibility state. A null event changes nothing.
   */
  public final void onRoomInfoEvent(ExtraInfo extraInfo) {
    if (PatchProxy.proxy(new Object[] {extraInfo}, this, changeQuickRedirect, false, 44814)
        .isSupported) {
      return;
    }
    if (extraInfo == null) {
      return;
    }
    // trackShow takes a primitive long, so a null id is replaced with 0 before it is unboxed.
    if (itemId == null) {
      itemId = 0L;
    }
    item = extraInfo.info;
    logExtras = extraInfo.extras;
    if (awaitingShow) {
      awaitingShow = false;
      trackShow(itemId, portalId, extraInfo);
    }
    // Republishes the stored pair as it is; only updateVisibility recomputes it from the
    // container.
    LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate();
    if (viewModel != null) {
      viewModel.getBackRoomViewState().setValue(new ChangeEvent(visibility, savedRight));
    }
  }

  /**
   * Nothing is logged without extras or without an author on the event's item. Room type 1 goes to
   * trackBackRoomShow, Room types 14 and 15 log vs_livesdk_return_show, an Episode logs
   * vs_video_return_show, and any other Room type logs nothing.
   */
  private void trackShow(long roomId, long portalId, ExtraInfo info) {
    if (PatchProxy.proxy(
            new Object[] {Long.valueOf(roomId), Long.valueOf(portalId), info},
            this,
            changeQuickRedirect,
            false,
            44826)
        .isSupported) {
      return;
    }
    if (extras == null) {
      return;
    }
    ItemWithOwner contentItem = info.info;
    if (contentItem == null || contentItem.author() == null) {
      return;
    }
    ContentItem item = info.info;
    if (item instanceof Room) {
      int roomType = RoomBundleFactory.getItemType((Room) item);
      if (roomType == 1) {
        trackBackRoomShow(portalId, info);
      } else if (roomType == 14) {
        trackPortalEvent("vs_livesdk_return_show", portalId, info.extras);
      } else if (roomType == 15) {
        trackPortalEvent("vs_livesdk_return_show", portalId, info.extras);
      }
    } else if (item instanceof Episode) {
      trackPortalEvent("vs_video_return_show", portalId, info.extras);
    }
  }

  /**
   * room_id and anchor_id come from the event's item and its author, while every to_ key comes
   * from the stored extras.
   */
  private void trackBackRoomShow(long portalId, ExtraInfo extraInfo) {
    if (PatchProxy.proxy(
            new Object[] {Long.valueOf(portalId), extraInfo},
            this,
            changeQuickRedirect,
            false,
            44810)
        .isSupported) {
      return;
    }
    int itemType = extras.getInt("live.intent.extra.ITEM_TYPE", 1);
    DataFilter commonDataFilter =
        EventTracker.getInstance().getFilter(EventParams.class);
    EventParams eventParams =
        EventParams.create()
            .put("room_id", String.valueOf(extraInfo.info.getId()))
            .put("anchor_id", String.valueOf(extraInfo.info.author().getId()))
            .put("layer_level",
                String.valueOf(BackRoomStackManager.INSTANCE.getBackRoomStack(
                        ActivityUtils.getActivity(context)).size()))
            .put("orientation",String.valueOf(extras.getInt("orientation", 0)));

    if (itemType == 15
            || itemType == 14
            || itemType == 16) {
      eventParams.put("to_vs_episode_id",
              String.valueOf(extras.getLong("live.intent.extra.VS_EPISODE_ID", 0)));
      eventParams.put("to_vs_ep_group_id",
              extras.getString("live.intent.extra.EPISODE_GROUP_ID"));
      eventParams.put("to_room_type", "vs_room");
      eventParams.put("to_vs_episode_stage", stageName(itemType));
    } else {
      eventParams.put("to_room_type", "normal_room");
    }

    eventParams.put("to_room_id",
            String.valueOf(extras.getLong("live.intent.extra.ROOM_ID",0)));
    eventParams.put("to_anchor_id",
            String.valueOf(extras.getLong("anchor_id")));

    // As in the click event, merged-room parameters come next, and a VS_LOG_EXTRA parcel applies
    // last and overrides the episode id, group id and room type.
    if (extraInfo.info instanceof Room) {
      Room room = (Room) extraInfo.info;
      if (room.isMergeValvoDor()) {
        EpisodeParams params = EpisodeParams.CREATOR.fromRoom(room);
        eventParams.putAll(params.toParamsMap());
      }
    }

    if (extras.containsKey("live.intent.extra.VS_LOG_EXTRA")) {
      EpisodeParams logExtra = extras.getParcelable("live.intent.extra.VS_LOG_EXTRA");
      if (logExtra != null) {
        eventParams.put("to_vs_episode_id", logExtra.getEpisodeId());
        eventParams.put("to_vs_ep_group_id", logExtra.getEpisodeGroupId());
        eventParams.put(
            "to_room_type",
            logExtra.getEpisodeStage() == 2 ? "vs_premiere" : "vs_live");
      }
    }
    eventParams.putFrom(
            commonDataFilter,
            "enter_from_merge",
            "enter_method",
            "action_type"
    );
    // portal_id is added only for a positive id, after all other keys, just before sending
    // livesdk_return_show.
    if (portalId > 0) eventParams.put("portal_id", String.valueOf(portalId));
    EventTracker.getInstance()
            .track(
                    "livesdk_return_show",
                    eventParams.extras,
                    Room.class,
                    new EventParams(),
                    AdTrackContext.current());

  }
  /**
   * Maps 14 to live, 15 to premiere and 16 to record; any other type yields an empty string.
   */
  public final String stageName(int itemType) {
    switch (itemType) {
      case 14:
        return "live";
      case 15:
        return "premiere";
      case 16:
        return "record";
      default:
        return "";
    }
  }

  /**
   * Publishes the current state with a stamp of 0.
   */
  public void refreshVisibility() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44821).isSupported) {
      return;
    }
    updateVisibility(0);
  }

  /**
   * Derives the state from the container itself and sends it both as the view-state value and as a
   * StateStamp on the change stream. For example, a visible container whose right edge is 300
   * gives VISIBLE with 300, and a hidden one gives GONE with 0.
   */
  public void updateVisibility(int timestamp) {
    if (PatchProxy.proxy(new Object[] {timestamp}, this, changeQuickRedirect, false, 44816)
            .isSupported) {
      return;
    }
    if (container.getVisibility() == View.VISIBLE) {
      visibility = ChangeEvent.ChangeType.VISIBLE;
      savedRight = container.getRight();
    } else {
      visibility = ChangeEvent.ChangeType.GONE;
      savedRight = 0;
    }

    LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate();
    if (viewModel != null) {
      viewModel
          .getBackRoomViewState()
          .setValue(new ChangeEvent(visibility, savedRight));
      viewModel
          .getBackRoomChanged()
          .onNext(new StateStamp(new ChangeEvent(visibility, savedRight), timestamp));
    }
  }

  public void setDescRes(int strId) {
    if (PatchProxy.proxy(new Object[] {strId}, this, changeQuickRedirect, false, 44823)
            .isSupported) {
      return;
    }
    descView.setText(strId);
  }

  /**
   * cancel() runs before removeAllListeners(), so the listeners still get the end callback that
   * cancel() delivers. Afterwards the countdown is no longer running, and the button may show only
   * under condition 4.
   */
  public void cancelProgress() {

    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44808).isSupported) {
      return;
    }
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator.removeAllListeners();
    }
  }

  /**
   * Hiding always applies. Unhiding sets the container visible only while the countdown runs or
   * under condition 4, and otherwise leaves it as it was. Either way the resulting state is
   * published.
   */
  public void setHidden(boolean hidden) {
    if (PatchProxy.proxy(new Object[] {hidden ? (byte) 1 : 0}, this, changeQuickRedirect, false, 44822)
            .isSupported) {
      return;
    }

    if (container == null) {

      return;
    }
    if (hidden) {
      container.setVisibility(View.GONE);
    } else if (countdownOrConditionFour()) {
      container.setVisibility(View.VISIBLE);
    }
    refreshVisibility();
  }

  // True while the countdown runs or when condition 4 applies: the only times the button may show.
  private boolean countdownOrConditionFour() {
    return (progressAnimator != null && progressAnimator.isRunning())
        || LiveSettingKeys.BACK_TO_PRE_ROOM_SETTING_V2.getValue().condition == 4;
  }

  /**
   * Does nothing without extras. When config is null it falls back to the current resources
   * configuration, if there is one.
   */
  public void onOrientationChanged(int orientation, Configuration config) {
    if (PatchProxy.proxy(new Object[] {orientation, config}, this, changeQuickRedirect, false, 44815)
            .isSupported) {
      return;
    }
    if (extras == null) {
      return;
    }
    Configuration conf = config;
    if (conf == null) {
      if (ScreenUtils2.getResources2() != null) {
        conf = ScreenUtils2.getResources2().getConfiguration();
      }
    }
    // A portrait request or a portrait configuration shows the button while the countdown runs or
    // when condition 4 applies. Everything else hides it.
    if ((orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        || (conf != null && conf.orientation == Configuration.ORIENTATION_PORTRAIT))
        && countdownOrConditionFour()) {
      container.setVisibility(View.VISIBLE);
    } else {
      container.setVisibility(View.GONE);
    }
    refreshVisibility();
  }

}

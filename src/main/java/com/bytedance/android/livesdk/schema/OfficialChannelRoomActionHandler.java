/*
 * Resolves a schema link for an official channel live room: it looks up the room that is live for
 * a given user id and then opens it, either reusing the room the viewer is already in or asking
 * before switching. Both handle overloads send the lookup on an RxJava IO thread and deliver the
 * response on the main thread to a method that builds RoomParams; both of those methods then call
 * handleEnterRoom. handleEnterRoom picks one path from the state of the current room: start the
 * live page, show a blocking dialog, close the calling page, or post a jump request on the event
 * bus, sometimes behind a confirm dialog. canHandle must run before handle on the same instance
 * for isNewFeedStyle to reflect the link, because that field decides which confirm dialog is
 * built.
 */
package com.bytedance.android.livesdk.schema;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.microom.api.MicRoomApi;
import com.bytedance.android.livesdk.schema.model.OfficialRoomSchemaModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.StringUtils;

import app.events.EventBus;
import app.audio.focus.ReleasableResource;
import app.audio.focus.RoomByIdFetcher;
import app.live.chatroom.proto.TimedFlag;
import app.live.resolver.SchemaHandler;
import app.live.resolver.RoomParams;
import app.live.listeners.ActionHandlerHub;
import app.live.listeners.HostService;
import app.statusbar.ValueParser;
import app.live.stats.EventTracker;
import app.live.ui2.CommonDialog;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.live.room.chat.RichText;
import app.live.seat.ActivityJumpRequest;
import app.live.seat.NavigationEvent;
import app.live.text2.TextPieceHelper;
import app.prefs.LiveSettingKeys2;
import app.live.player.state2.PlayStateHolder;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.core.ServiceLocator;
import app.live.common2.RoomBundleFactory;
import app.logging.LogUtils;
import app.util2.BundleUtils;
import mic.room.control.schema.api.OfficialRoomInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 *  处理官方频道直播间 schema：查询当前官方频道房间后进入
 */
@Keep
public class OfficialChannelRoomActionHandler implements SchemaHandler<OfficialRoomSchemaModel> {
  /**
   * Set as a side effect of canHandle and read later by shouldConfirmAndNeverAlert, so it carries
   * state between calls on this instance. A null URI returns before the assignment and leaves the
   * value from the previous link in place.
   */
  public boolean isNewFeedStyle = false;
  @Override
  public boolean canHandle(Uri uri) {
    if (uri == null) {
      return false;
    }
    // Android parses this flag leniently. A missing parameter gives false, "false" or "0" in any
    // case give false, and any other value, such as "1", gives true. The flag is stored even when
    // the host check below fails.
    isNewFeedStyle = uri.getBooleanQueryParameter("data_live_new_feed_style", false);
    // Only an exact host match is accepted. A URI with no host yields null, which TextUtils.equals
    // treats as unequal, so canHandle returns false.
    return TextUtils.equals("webcast_official_channel_live", uri.getHost());
  }

  @SuppressLint("CheckResult")
  @Override
  public boolean handle(Context context, Uri uri, OfficialRoomSchemaModel model) {
    // The user id comes from the user_id query parameter. When it is missing or empty, the method
    // returns false and sends no request.
    String userId = uri.getQueryParameter("user_id");
    if (TextUtils.isEmpty(userId)) {
      return false;
    }
    // The lookup runs on the IO scheduler and both callbacks run on the main thread, which the
    // dialogs and activity calls in handleEnterRoom rely on. The returned Disposable is not kept,
    // so the request cannot be cancelled from here.
    NetworkManager.getInstance().getService(MicRoomApi.class)
        .getCurrentOfficialRoomInfo(ValueParser.parseLong(userId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe( // Succeeded
            (response) -> enterRoomFromUriResponse(context, uri, response), // Failed
            (throwable) -> {
              // Any error from the request, such as a network failure, ends in the same
              // stopped-live toast that an empty response gets.
              showHostAppToast(context, ((HostService) GarviNiaSDKContext.getHostService())
                  .getHostContext().context().getString(R.string.garvinia_live_notification_title_stopped), 1);
            });
    // True only means the request was started. Whether a room is entered is decided later, in the
    // callback.
    return true;
  }

  /**
   * Called on the main thread with the lookup result. It copies attribution fields from the link's
   * query string into a new RoomParams.
   */
  public void enterRoomFromUriResponse(Context context, Uri uri, ApiResponse<OfficialRoomInfo> response) {
    // A missing response, missing data or a room id of 0 all show the stopped-live toast. A
    // negative room id, such as -5, passes this check, but handleEnterRoom then returns false and
    // shows no toast.
    if (response == null || response.data == null || response.data.roomId == 0) {
      showHostAppToast(context, ((HostService) GarviNiaSDKContext.getHostService())
          .getHostContext().context().getString(R.string.garvinia_live_notification_title_stopped), 1);
    } else {
      RoomParams roomParams = new RoomParams();
      roomParams.roomId = response.data.roomId;
      // A query parameter that is absent becomes a null field, and later steps put it into bundles
      // as a null value.
      roomParams.enterLiveSource = uri.getQueryParameter("enter_live_source");
      roomParams.enterFrom = uri.getQueryParameter("enter_from_v3");
      roomParams.enterMethod = uri.getQueryParameter("enter_method");
      roomParams.enterFromMerge = uri.getQueryParameter("enter_from_merge");
      roomParams.enterFromModule = uri.getQueryParameter("enter_from_module");
      roomParams.messageType = uri.getQueryParameter("msg_type");
      roomParams.giftId = uri.getQueryParameter("gift_id");
      roomParams.tip = uri.getQueryParameter("tip");
      roomParams.videoId = uri.getQueryParameter("video_id");
      roomParams.tipI18n = uri.getQueryParameter("tip_i18n");
      // Leaving this null stops handleEnterRoom from marking the launch as coming from an effect
      // ad.
      roomParams.effectAdLogExtra = null;
      handleEnterRoom(context, roomParams);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public boolean handle(Context context, OfficialRoomSchemaModel model) {
    // Follows the same flow as the URI overload, but the user id and the attribution fields come
    // from the parsed model instead of query parameters.
    String userId = model.getUserId();
    if (TextUtils.isEmpty(userId)) {
      return false;
    }
    NetworkManager.getInstance().getService(MicRoomApi.class)
        .getCurrentOfficialRoomInfo(ValueParser.parseLong(userId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe( // Succeeded
            (response) -> enterRoomFromResponse(context, model, response), // Failed
            (throwable) -> {
              showHostAppToast(context, ((HostService) GarviNiaSDKContext.getHostService())
                  .getHostContext().context().getString(R.string.garvinia_live_notification_title_stopped), 1);
            });
    return true;
  }

  public void enterRoomFromResponse(Context context, OfficialRoomSchemaModel model, ApiResponse<OfficialRoomInfo> response) {
    // Uses the same empty-result rule as enterRoomFromUriResponse: a null response, null data or a
    // room id of 0 shows the stopped-live toast.
    if (response == null || response.data == null || response.data.roomId == 0) {
      showHostAppToast(context, ((HostService) GarviNiaSDKContext.getHostService())
          .getHostContext().context().getString(R.string.garvinia_live_notification_title_stopped), 1);
    } else {
      RoomParams roomParams = new RoomParams();
      roomParams.roomId = response.data.roomId;
      // Maps the same fields as the URI path, with the model's getters in place of the query keys;
      // for example, getEnterFromV3 replaces enter_from_v3.
      roomParams.enterLiveSource = model.getEnterLiveSource();
      roomParams.enterFrom = model.getEnterFromV3();
      roomParams.enterMethod = model.getEnterMethod();
      roomParams.enterFromMerge = model.getEnterFromMerge();
      roomParams.enterFromModule = model.getEnterFromModule();
      roomParams.messageType = model.getMsgType();
      roomParams.giftId = model.getGiftId();
      roomParams.tip = model.getTip();
      roomParams.videoId = model.getVideoId();
      roomParams.tipI18n = model.getTipI18n();
      roomParams.effectAdLogExtra = null;
      handleEnterRoom(context, roomParams);
    }
  }

  /**
   * Returns false only when roomId is zero or negative. Every other path returns true, including
   * paths that end without a jump, such as an empty tip. The branch order below matters: no
   * current room is checked first, then hosting by the current user, then the same room, then the
   * play state, then the tip.
   */
  public boolean handleEnterRoom(Context context, RoomParams roomParams) {
    long roomId = roomParams.roomId;
    if (roomId <= 0) {
      return false;
    }
    IRoomService roomService = ServiceLocator.getService(IRoomService.class);
    // Null means the viewer is in no live room, which selects the startLive path below.
    Room currentRoom = roomService.getCurrentRoom();
    // always false: the orientation fetch below is disabled
    boolean andOrientationTag = (roomParams.orientation < 0) & false;
    if (andOrientationTag) {
      // This branch fetches the room by id, copies its orientation into roomParams and calls
      // handleEnterRoom again. onFailure does nothing, so a failed fetch ends the flow with no
      // message.
      new RoomByIdFetcher(new ReleasableResource.RoomFetchListener() {
        @Override
        public void onSuccess(Room room) {
          if (room != null) {
            roomParams.orientation = room.getOrientation();
            handleEnterRoom(context, roomParams);
          }
        }

        @Override
        public void onFailure(int errorCode, String prompt, String logId) {

        }
      }, roomParams.roomId).fetch();
      return true;
    } else {
      if (currentRoom == null) {
        // The setting can return null, so it is null-checked before unboxing. The bundle is seeded
        // from roomParams.room only when the setting is true and a Room is present.
        Boolean enableEndLiveOptimize = LiveSettingKeys.ENABLE_ENTER_ROOM_OPT_FROM_LIVE_AUDIENCE_END.getValue();
        Bundle extras;
        if ((enableEndLiveOptimize != null && enableEndLiveOptimize) && roomParams.room != null) {
          extras = RoomBundleFactory.createBundle(roomParams.room);
        } else {
          extras = new Bundle();
        }
        // These keys are written after any seeding, so they replace same-named values taken from
        // roomParams.room.
        extras.putLong("live.intent.extra.ROOM_ID", roomParams.roomId);
        extras.putString("live.intent.extra.ENTER_LIVE_SOURCE", roomParams.enterLiveSource);
        extras.putString("live.intent.extra.REQUEST_ID", roomParams.requestId);
        extras.putString("live.intent.extra.LOG_PB", roomParams.logPb);
        extras.putLong("live.intent.extra.USER_FROM", roomParams.userFrom);
        extras.putInt("orientation", roomParams.orientation);
        extras.putInt("enter_room_type", roomParams.enterRoomType);
        extras.putString("author_id", roomParams.authorId);
        extras.putString("pop_type", roomParams.popType);
        extras.putParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA", roomParams.portalEnterRoomData);
        // Arrays are added only when present, so the live page sees no key rather than a null
        // array.
        if (roomParams.enterRoomIds != null) {
          extras.putLongArray("live.intent.extra.ENTER_ROOM_IDS", roomParams.enterRoomIds);
        }
        if (roomParams.storyTypes != null) {
          extras.putIntArray("live.intent.extra.story.type.array", roomParams.storyTypes);
        }
        // A non-null ad map both sets the enter_from_effect_ad flag and attaches the map. The
        // response paths in this handler always leave it null.
        if (roomParams.effectAdLogExtra != null) {
          extras.putBoolean("enter_from_effect_ad", true);
          extras.putSerializable("live_effect_ad_log_extra_map", roomParams.effectAdLogExtra);
        }
        // A null or non-numeric authorId makes Long.parseLong throw; the exception is printed and
        // anchor_id falls back to 0. For example, "123" gives 123 and null gives 0.
        long anchorId = 0;
        try {
          anchorId = Long.parseLong(roomParams.authorId);
        } catch (Exception e) {
          e.printStackTrace();
        }
        extras.putLong("anchor_id", anchorId);
        String enableFeedDrawer = roomParams.enableFeedDrawer;
        if (enableFeedDrawer != null) {
          extras.putString("enable_feed_drawer", enableFeedDrawer);
        }

        // When absent, the extra bundle is created on roomParams itself, so this call changes the
        // caller's RoomParams.
        if (roomParams.enterLiveExtra == null) {
          roomParams.enterLiveExtra = new Bundle();
        }
        roomParams.enterLiveExtra.putString("enter_from", roomParams.enterFrom);
        roomParams.enterLiveExtra.putString("enter_from_merge", roomParams.enterFromMerge);
        roomParams.enterLiveExtra.putString("pop_type", roomParams.popType);
        roomParams.enterLiveExtra.putString("enter_method", roomParams.enterMethod);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_GIFT_PANEL", roomParams.openGiftPanel);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_PROP_PANEL", roomParams.openPropPanel);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_FOLLOW_GUIDE", roomParams.openFollowGuide);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_FANS_CLUB_GUIDE", roomParams.openCyvaLiaGuide);
        roomParams.enterLiveExtra.putString("live.intent.extra.FANS_CLUB_GUIDE_MSG", roomParams.cyvaLiaGuideMessage);
        roomParams.enterLiveExtra.putString("live.intent.extra.FANS_CLUB_GUIDE_SOURCE", roomParams.cyvaLiaGuideSource);
        roomParams.enterLiveExtra.putString("top_message_type", roomParams.topMessageType);
        roomParams.enterLiveExtra.putString("video_id", roomParams.videoId);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_PICK_PROFILE_PANEL", roomParams.openPickProfilePanel);
        roomParams.enterLiveExtra.putBoolean("live.intent.extra.OPEN_PICK_TOP", roomParams.openPickTop);
        roomParams.enterLiveExtra.putString("request_page", roomParams.requestPage);
        roomParams.enterLiveExtra.putString("anchor_type", roomParams.anchorType);
        extras.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", roomParams.enterLiveExtra);

        // Entries from extraBundle are merged last, so they replace same-named keys set above. For
        // example, an enter_from value in extraBundle wins over roomParams.enterFrom.
        Bundle bundle = roomParams.extraBundle;
        if (bundle != null) {
          roomParams.enterLiveExtra.putAll(bundle);
        }
        // Stores the merged bundle under the enter-live-extra key before the extras are handed to
        // the host's startLive.
        extras.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", roomParams.enterLiveExtra);
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction().startLive(context, roomParams.roomId, extras);
        return true;
      } else if (currentRoom.getOwner() != null && (currentRoom.getOwner().getId() == ((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId())) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context, 0);
        // With cancelable set to false, the dialog can only be closed through its button.
        builder.params.cancelable = false;
        builder.setMessage(R.string.garvinia_live_schema_anchor_can_not_jump)
            .setButton(0, R.string.garvinia_live_schema_i_know, (dialog, which) -> dialog.dismiss());
        builder.show();
        return true;
      } else if (currentRoom.getId() == roomParams.roomId) {
        Class<?> liveRoomActivity = ((HostService) GarviNiaSDKContext.getHostService()).hostApp().getLiveActivityClass();
        if (liveRoomActivity != null && !liveRoomActivity.isAssignableFrom(context.getClass())) {
          Activity activity = (Activity)context;
          activity.finish();
        }
        return true;
      } else if (2 == PlayStateHolder.getInstance().value.intValue()) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context, 0);
        builder.params.cancelable = false;
        builder.setMessage(R.string.garvinia_live_schema_interact_can_not_jump)
            .setButton(0, R.string.garvinia_live_schema_i_know, (dialog, which) -> dialog.dismiss());
        builder.show();
        return true;
      } else if (!TextUtils.isEmpty(roomParams.tip) || !TextUtils.isEmpty(roomParams.tipI18n)) {
        Spannable spannable = null;
        if (!TextUtils.isEmpty(roomParams.tipI18n)) {
          try {
            // tipI18n is read as JSON into a RichText through the shared Gson. Malformed JSON
            // lands in the catch below and falls back to the plain tip.
            RichText status = ActionHandlerHub.getInstance().getGson().
                fromJson(roomParams.tipI18n, RichText.class);

            if (status != null) {
              // The translation for the key is preferred, and the default pattern is used when the
              // translation is empty. If both are empty, the key is recorded through LogCollector
              // and the spannable is built from empty content.
              String i18n = I18nCenter.getInstance().translate(status.key);
              String text = status.getDefaultPattern();
              if (TextUtils.isEmpty(text) && TextUtils.isEmpty(i18n)) {
                LogCollector.getInstance().addPair(status.key, i18n);
              }
              String content = TextUtils.isEmpty(i18n) ? text : i18n;
              spannable = TextPieceHelper.createSpannableWithText(content, status);
            }
          } catch (Exception e) {
            LogUtils.error("RoomSchemaHandler", e.getMessage());
          }
        }
        // EMPTY_TEXT is compared by identity; that shared instance counts as no result, so the
        // plain tip is used.
        if (spannable == null || spannable == TextPieceHelper.EMPTY_TEXT) {
          // A null tip becomes an empty string, which fails the check below, so there is no dialog
          // and no jump. For example, a null tip with malformed tipI18n JSON ends here, and the
          // method still returns true.
          spannable = new SpannableString(roomParams.tip == null ? "" : roomParams.tip);
        }

        if (!TextUtils.isEmpty(spannable)) {
          CommonDialog.Builder builder = new CommonDialog.Builder(context, 0);
          builder.params.cancelable = false;
          builder.params.message = spannable;
          // When this stored preference is false, the dialog is skipped and the jump happens
          // immediately in the else branch further down.
          if (LiveSettingKeys2.SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG.getValue()) {
            // Any one of the three back settings selects a two-button dialog. With none of them
            // set, a three-button dialog of type 1 is built instead.
            if (LiveConfigSettingKeys.CAN_GO_BACK_ROCKET.getValue()
                    || LiveConfigSettingKeys.CAN_GO_BACK_PORTAL.getValue()
                    || LiveConfigSettingKeys.BACK_TO_PRE_ROOM_SETTING.getValue().isEnabled()) {

              // Decided when the dialog is built: type 4, with a confirm-and-never-alert button,
              // is used when the back-to-previous-room setting is on and the link was not in new
              // feed style.
              if (shouldConfirmAndNeverAlert()) {
                builder.params.type = 4;
                builder.setButton(0,
                    R.string.garvinia_confirm_and_never_alert, (dialog, which) -> {
                      jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod,
                          roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource,
                          roomParams.orientation,
                          roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
                      // Re-evaluated at click time. If still true, the preference is cleared, so
                      // the next link of this kind jumps without asking.
                      if (shouldConfirmAndNeverAlert())
                        LiveSettingKeys2.SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG.setValue(false);
                      dialog.dismiss();
                      // Logs after the jump and dismiss. toastClickLog itself does nothing when
                      // enterLiveSource is null.
                      toastClickLog(roomParams, false);
                    })
                    .setButton(1, R.string.garvinia_live_schema_cancel, (dialog, which) -> {
                      dialog.dismiss();
                      toastClickLog(roomParams, true);
                    });
              } else
                builder.setButton(0,
                    R.string.garvinia_confirm, (dialog, which) -> {
                      jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod,
                          roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource,
                          roomParams.orientation,
                          roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
                      if (shouldConfirmAndNeverAlert())
                        LiveSettingKeys2.SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG.setValue(false);
                      dialog.dismiss();
                      toastClickLog(roomParams, false);
                    })
                    .setButton(1, R.string.garvinia_live_schema_cancel,(dialog, which) -> {
                      dialog.dismiss();
                      toastClickLog(roomParams, true);
                    });
              // This one show call covers both button variants built above.
              builder.show();
              // The show event is sent only when enterLiveSource is non-null, the same rule
              // toastClickLog uses, so shows and clicks are logged for the same links.
              if (null != roomParams.enterLiveSource) {
                final Map<String, String> logV3 = new HashMap<>();
                logV3.put("toast_type", roomParams.enterLiveSource);
                EventTracker.getInstance().sendLog("livesdk_toast_show", logV3, Room.class);
              }
            } else {
              // Buttons here use indices 2, 3 and 4. Index 2 jumps and always clears the
              // show-dialog preference. Index 3 jumps but leaves the preference set, so the dialog
              // shows again next time. Index 4 only dismisses, and none of these clicks are
              // logged.
              builder.params.type = 1;
              builder.setButton(2, R.string.garvinia_confirm, (dialog, which) -> {
                        jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod, roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource, roomParams.orientation,
                            roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
                        if (shouldConfirmAndNeverAlert())
                          LiveSettingKeys2.SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG.setValue(false);
                        LiveSettingKeys2.SHOW_ENTER_OTHER_LIVE_ROOM_DIALOG.setValue(false);
                        dialog.dismiss();
                      }).setButton(3, R.string.garvinia_live_schema_ok_always_tip, (dialog, which) -> {
                        jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod, roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource, roomParams.orientation,
                            roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
                        dialog.dismiss();
                      })
                      .setButton(4, R.string.garvinia_live_schema_cancel, (dialog, which) -> dialog.dismiss())
                      .show();
            }
          } else {
            // In this call to the flat overload, enterFromModule fills the enterLiveSource slot
            // and enterLiveSource fills the previousEnterLiveSource slot. They end up under
            // "source" and on the request's enterLiveSource respectively.
            jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod, roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource, roomParams.orientation, roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
          }
        }
      } else {
        // With no tip, the RoomParams overload is used. It also carries the guide flags,
        // pick-panel flags, selected extraBundle keys and enable_feed_drawer.
        jumpToOtherRoom(currentRoom, roomParams);
      }
      return true;
    }
  }

  /**
   * True only when the back-to-previous-room setting is enabled and the last canHandle call did
   * not see the new feed style flag.
   */
  private boolean shouldConfirmAndNeverAlert() {
    return LiveConfigSettingKeys.BACK_TO_PRE_ROOM_SETTING.getValue().isEnabled() && !isNewFeedStyle;
  }

  /**
   * Builds an ActivityJumpRequest for roomParams.roomId and posts it on the EventBus. currentRoom
   * must be non-null, because its id is recorded as the room being left.
   */
  private void jumpToOtherRoom(Room currentRoom, RoomParams roomParams) {
    ActivityJumpRequest activityJumpRequest = new ActivityJumpRequest(roomParams.roomId);
    Bundle bundle = new Bundle();
    bundle.putString("enter_from", roomParams.enterFrom);
    bundle.putString("source", roomParams.enterFromModule);
    bundle.putString("enter_from_merge", roomParams.enterFromMerge);
    bundle.putString("enter_method", roomParams.enterMethod);
    bundle.putBoolean("live.intent.extra.OPEN_FOLLOW_GUIDE",
            roomParams.openFollowGuide);
    bundle.putBoolean("live.intent.extra.OPEN_FANS_CLUB_GUIDE",
            roomParams.openCyvaLiaGuide);
    bundle.putString("live.intent.extra.FANS_CLUB_GUIDE_MSG",
            roomParams.cyvaLiaGuideMessage);
    bundle
        .putString("live.intent.extra.FANS_CLUB_GUIDE_SOURCE",
                roomParams.cyvaLiaGuideSource);
    // anchor_id comes from userFrom here, not from authorId as in the startLive path.
    bundle.putLong("anchor_id", roomParams.userFrom);
    bundle.putString("top_message_type", roomParams.topMessageType);
    bundle.putString("message_type", roomParams.messageType);
    bundle.putLong("live.intent.extra.FROM_ROOM_ID", currentRoom.getId());
    bundle.putInt("orientation", roomParams.orientation);
    if (!StringUtils.isEmpty(roomParams.giftId)) {
      bundle.putString("gift_id", roomParams.giftId);
    }

    // Only three named keys are copied from extraBundle, each only when present. Other entries are
    // not forwarded on this path.
    if (roomParams.extraBundle != null) {
      if (roomParams.extraBundle.containsKey("from_lable")) {
        bundle.putString("from_lable", roomParams.extraBundle.getString("from_lable"));
      }

      if (roomParams.extraBundle.containsKey("previous_enter_method")) {
        bundle.putString("previous_enter_method", roomParams.extraBundle.getString("previous_enter_method"));
      }

      if (roomParams.extraBundle.containsKey("previous_enter_from_merge")) {
        bundle.putString("previous_enter_from_merge", roomParams.extraBundle.getString("previous_enter_from_merge"));
      }
    }

    if (!TextUtils.isEmpty(roomParams.popType)) {
      bundle.putString("pop_type", roomParams.popType);
    }

    // The request holds this same Bundle, so the puts that follow still reach it.
    activityJumpRequest.extras = bundle;
    activityJumpRequest.enterLiveSource = roomParams.enterLiveSource;
    bundle.putBoolean("live.intent.extra.OPEN_PICK_PROFILE_PANEL", roomParams.openPickProfilePanel);
    bundle.putBoolean("live.intent.extra.OPEN_PICK_TOP", roomParams.openPickTop);
    bundle.putParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA", roomParams.portalEnterRoomData);
    String enableFeedDrawer = roomParams.enableFeedDrawer;
    if (enableFeedDrawer != null) {
      bundle.putString("enable_feed_drawer", enableFeedDrawer);
    }
    // Only the exact string "true" counts; a backFlag of "TRUE" or null posts the bare request.
    // With "true", the request is wrapped in a NavigationEvent. Each branch sets a different
    // source string, so receivers can tell them apart.
    if ("true".equals(roomParams.backFlag)) {
      activityJumpRequest.source = "sourceJumpToOtherOfficialChannelRoomActionHBack2";
      EventBus.getInstance().post(new NavigationEvent(activityJumpRequest));
    } else {
      activityJumpRequest.source = "sourceJumpToOtherOfficialChannelRoomActionH2";
      EventBus.getInstance().post(activityJumpRequest);
    }
  }

  /**
   * Sends a click event with choose_type set to "cancel" or "yes_never". Every non-cancel click
   * reports "yes_never", including the plain confirm button.
   */
  private void toastClickLog(RoomParams roomParams, boolean cancel) {
    if (roomParams.enterLiveSource == null) {
      return;
    }
    final Map<String, String> logV3 = new HashMap<>();
    logV3.put("toast_type", roomParams.enterLiveSource);
    logV3.put("choose_type", cancel ? "cancel" : "yes_never");
    EventTracker.getInstance().sendLog("livesdk_toast_click", logV3, Room.class);
  }

  /**
   * Flat form used by the dialog buttons and the no-dialog jump. It sends fewer keys than the
   * RoomParams overload: no guide flags, no extraBundle keys and no enable_feed_drawer. Its source
   * strings lack the "2" suffix, which tells the two overloads' requests apart.
   */
  private void jumpToOtherRoom(Room currentRoom, long roomId, String enterFromMerge,
                               String enterMethod, String enterFrom, String enterLiveSource,
                               String messageType, String gift_id, String previousEnterLiveSource,
                               int orientation,
                               String enterBackFlag,
                               long anchorId, String topMessageType, String popType, TimedFlag portalEnterRoomData) {
    ActivityJumpRequest activityJumpRequest = new ActivityJumpRequest(roomId);
    Bundle bundle = BundleUtils.createBundle("enter_from", enterFrom, "source", enterLiveSource);
    bundle.putString("enter_from_merge", enterFromMerge);
    bundle.putString("enter_method", enterMethod);
    // In every caller shown, anchorId receives roomParams.userFrom.
    bundle.putLong("anchor_id", anchorId);
    bundle.putString("top_message_type", topMessageType);
    if (!TextUtils.isEmpty(popType)) {
      bundle.putString("pop_type", popType);
    }
    bundle.putParcelable("live.intent.extra.PORTAL_ENTER_ROOM_DATA", portalEnterRoomData);
    bundle.putString("message_type", messageType);
    bundle.putLong("live.intent.extra.FROM_ROOM_ID", currentRoom.getId());
    bundle.putInt("orientation", orientation);
    if (!StringUtils.isEmpty(gift_id)) {
      bundle.putString("gift_id", gift_id);
    }
    activityJumpRequest.extras = bundle;
    activityJumpRequest.enterLiveSource = previousEnterLiveSource;
    // Follows the same back-flag rule as the RoomParams overload.
    if ("true".equals(enterBackFlag)) {
      activityJumpRequest.source = "sourceJumpToOtherOfficialChannelRoomActionHBack";
      EventBus.getInstance().post(new NavigationEvent(activityJumpRequest));
    } else {
      activityJumpRequest.source = "sourceJumpToOtherOfficialChannelRoomActionH";
      EventBus.getInstance().post(activityJumpRequest);
    }
  }

  /**
   * Runs the flat jump with the same argument mapping as the dialog buttons, then dismisses the
   * dialog. The which argument is not read.
   */
  private void jumpAndDismiss(Room currentRoom, RoomParams roomParams, DialogInterface dialog, int which) {
    jumpToOtherRoom(currentRoom, roomParams.roomId, roomParams.enterFromMerge, roomParams.enterMethod, roomParams.enterFrom, roomParams.enterFromModule, roomParams.messageType, roomParams.giftId, roomParams.enterLiveSource, roomParams.orientation,
            roomParams.backFlag, roomParams.userFrom, roomParams.topMessageType, roomParams.popType, roomParams.portalEnterRoomData);
    dialog.dismiss();
  }

  /**
   * Dismisses the dialog whichever button was pressed.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Delegates to the host app's centered toast and passes i through unchanged. Every caller in
   * this class passes 1.
   */
  private void showHostAppToast(Context context, String string, int i) {
    ((HostService) GarviNiaSDKContext.getHostService()).hostApp().centerToast(context, string, i);
  }
}

package com.bytedance.android.livesdk.chatroom;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.Observer;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.media.api.IMediaService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.RadioBackgroundWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.room.enter.RoomSession;
import app.live.events.SizeHolder;
import app.live.events.ViewLayout;
import app.live.events.ValuePayload;
import app.live.events.CodeDataHolder;
import app.live.events.ProgressHolder;
import app.common.image.ImageLoader;
import app.ui.util.CallStateListener;
import app.ui.util.record.PreviewCapture;
import live.floatwindow.MiniWindowTracker;
import live.floatwindow.SytatoDialog;
import app.core.ServiceLocator;
import live.room.core.LiveRoomListener;
import live.room.core.LiveRoomConfig;
import app.live.room.api.PlayFragmentApi;
import app.live.room.callback.LivePlayCallback;
import app.live.room.callback.RoomStatus;
import app.audio.focus.ViewVisibilityController;
import app.audio.focus.RoomLoadDelayer;
import app.live.stats.RoomParamsReporter;
import app.events.EventBus;
import app.event.ConfigurationEvent;
import app.backtrack.BitmapInfo;
import app.live.feature.LiveFeatureFlags;
import app.flags.LiveFeatureToggles;
import app.player.api.PlayerManager;
import live.util2.LiveUtils;
import app.common.activity.BaseFragment;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Player fragment of a live room. It reacts to DataCenter commands about interaction, PK,
 * multi-link, talk rooms and gift playback by changing the player layout and the audio-room views,
 * and by adding up effect timing.
 */
public class LivePlayFragment extends BaseFragment implements LivePlayCallback, LiveRoomListener, PlayFragmentApi, RoomLoadDelayer.Callback, CallStateListener.Callback, Observer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public LivePlayerWidget playerWidget;
  public ILivePlayerClient playerClient;
  public RadioBackgroundWidget radioBackgroundWidget;
  public RoomSession roomContext;
  public View rootView;
  public String pendingMessage;
  public Room room;
  public boolean isVideoFlipped;
  public DataCenter dataCenter;
  public HSImageView audioCoverView;
  public MiniWindowTracker mLeaveLiveCommand;
  public ViewGroup loadingContainer;
  public SytatoDialog sytatoDialog;
  public HSImageView audioBackdropView;
  public View audioInfoView;
  public View audioPanelView;
  public k.l.a.a fragmentListener;
  public long giftEffectDuration;
  public long playStartTime;
  public long effectGiftDuration;
  public long backgroundStartTime;
  public final ViewVisibilityController interactionLayer = new ViewVisibilityController();
  public LivePlayCallback.Listener roomCallbackListener = new LivePlayCallback.Listener() {
    public static ChangeQuickRedirect changeQuickRedirect;
  };

  /**
   * Receives KVData posted to the DataCenter. Anything that is not KVData throws
   * ClassCastException on the first line. A null value, a null key or null data is ignored, and so
   * is any call made once the view is no longer valid.
   */
  @Override
  public void onChanged(Object o) {
    KVData kVData = (KVData) o;
    if (PatchProxy.proxy(new Object[]{kVData}, this, changeQuickRedirect, false, 35982).isSupported || !isViewValid() || kVData == null || kVData.getKey() == null || kVData.getData() == null) {
      return;
    }
    String key = kVData.getKey();
    // Each known key maps to a case number. An unknown key keeps -1, reaches the default branch
    // and returns without doing anything.
    int c = -1;
    switch (key) {
      case "cmd_video_replay_start":
        c = 11;
        break;
      case "cmd_short_video_state_change":
        c = 2;
        break;
      case "cmd_pk_state_change":
        c = 1;
        break;
      case "cmd_interact_state_change":
        c = 0;
        break;
      case "cmd_video_gift_start":
        c = 9;
        break;
      case "cmd_multi_state_change":
        c = 3;
        break;
      case "data_interact_audience_video_translation":
        c = 4;
        break;
      case "cmd_video_fennevan_state_change":
        c = 6;
        break;
      case "data_media_introduction_showing":
        c = 5;
        break;
      case "cmd_equal_fennevan_state_change":
        c = 7;
        break;
      case "cmd_befview_gift_start":
        c = 12;
        break;
      case "cmd_audience_add_pk_background":
        c = 8;
        break;
      case "cmd_save_back_record_preview_info":
        c = 10;
        break;
      default:
        break;
    }
    // Cases 10 and 11 prepare the replay widget, then all of 10, 11 and 12 update the background timing.
    mediaReplay: {
      switch (c) {
        case 0: {
          final CodeDataHolder codeDataHolder = (CodeDataHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{codeDataHolder}, this, changeQuickRedirect, false, 36115).isSupported) {
            return;
          }
          HashMap params = LiveUtils.newHashMap("event", "state_change");
          params.put("is_resumed", String.valueOf(isResumed()));
          params.put("state_change", String.valueOf(codeDataHolder.code));
          RoomParamsReporter.getInstance().report("garvinia_link", params);
          if (isResumed() || LiveConfigSettingKeys.LINK_INTERACT_STREAM_BACKGROUND_OPT_ENABLE.getValue().booleanValue()) {
            // Interaction state codes are applied only while the room status is LIVE_STARTED.
            // Before that, every code is dropped.
            if (this.roomContext.status != RoomStatus.LIVE_STARTED) {
              return;
            }
            int code = codeDataHolder.code;
            if (3 == code) {
              LivePlayerWidget livePlayerWidget = this.playerWidget;
              livePlayerWidget.isInteracting = true;
              // The widget is flagged as interacting before its player view is hidden (4 is
              // View.INVISIBLE). Code 4 checks this flag later to decide whether the stream needs
              // reloading.
              livePlayerWidget.onInteractStarted();
              this.playerWidget.playerView.setVisibility(4);
              hideLoading();
              return;
            } else if (4 == code) {
              this.playerWidget.playerView.setVisibility(0);
              // The stream is reloaded only if code 3 set the flag earlier and the paused value is
              // not Boolean.TRUE. A null paused value counts as not paused. Clearing the flag
              // first means a second code 4 does not reload again.
              if (this.playerWidget.isInteracting && this.roomContext.interactState.isStreamPaused.getValue() != Boolean.TRUE) {
                LivePlayerWidget livePlayerWidget = this.playerWidget;
                livePlayerWidget.isInteracting = false;
                livePlayerWidget.reloadStream();
              }
              // Mute is applied again after the interaction ends, because the stream may have been
              // reloaded just above.
              if (this.roomContext.shouldMute && this.playerClient != null) {
                this.playerClient.mute();
              }
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36118).isSupported) {
                return;
              }
              DataCenter dataCenter = this.dataCenter;
              // The link-mic dialog is dismissed only when there is no DataCenter or picture mode
              // is on. Otherwise the dialog is left as it is.
              if (dataCenter == null || dataCenter.get("DATA_PICTURE_MODE", Boolean.FALSE).booleanValue()) {
                SytatoDialog sytatoDialog = this.sytatoDialog;
                if (sytatoDialog != null) {
                  sytatoDialog.dismiss();
                  return;
                }
                return;
              }
              return;
            } else if (12 == code) {
              this.playerWidget.setBackground(true);
              return;
            } else if (13 == code) {
              this.playerWidget.setBackground(false);
              return;
            } else {
              return;
            }
          } else if (codeDataHolder.code == 4) {
            this.playerWidget.playerView.setVisibility(0);
            return;
          } else {
            return;
          }
        }
        case 1: {
          ValuePayload valuePayload = (ValuePayload) kVData.getData();
          if (PatchProxy.proxy(new Object[]{valuePayload}, this, changeQuickRedirect, false, 36093).isSupported || !isViewValid() || this.roomContext == null) {
            return;
          }
          int type = valuePayload.type;
          if (type == 0) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setHorizontalLayout(true);
            }
            // In audio rooms the cover, backdrop, info and panel views are hidden (8 is View.GONE)
            // while a PK runs, and shown again when it ends.
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(8);
              this.audioBackdropView.setVisibility(8);
              this.audioInfoView.setVisibility(8);
              this.audioPanelView.setVisibility(8);
              if (this.roomContext.hasRadioBackground) {
                RadioBackgroundWidget radioBackgroundWidget = this.radioBackgroundWidget;
                if (radioBackgroundWidget != null) {
                  radioBackgroundWidget.hide();
                }
              }
            }
            LiveRoomConfig liveRoomConfig = this.roomContext.roomConfig;
            if (liveRoomConfig != null) {
              // isError is set to TRUE for the whole PK and reset to FALSE when it ends, together
              // with inPk.
              liveRoomConfig.isError.setValue(Boolean.TRUE);
            }
            this.roomContext.inPk = true;
            return;
          } else if (type == 1) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setHorizontalLayout(false);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(0);
              this.audioBackdropView.setVisibility(0);
              this.audioInfoView.setVisibility(0);
              this.audioPanelView.setVisibility(0);
              // When a radio background is present, it takes the place of the audio panel. The
              // panel is shown with the others and then hidden again here.
              if (this.roomContext.hasRadioBackground && this.radioBackgroundWidget != null) {
                this.audioPanelView.setVisibility(8);
                this.radioBackgroundWidget.showBackground();
              }
            }
            LiveRoomConfig liveRoomConfig = this.roomContext.roomConfig;
            if (liveRoomConfig != null) {
              liveRoomConfig.isError.setValue(Boolean.FALSE);
            }
            this.roomContext.inPk = false;
            this.playerWidget.resetPlayerLayout();
            DataCenter dataCenter = this.dataCenter;
            if (dataCenter != null) {
              // Ending a PK also clears the PK background flag, which is case 8's key. DataCenter
              // observers of that key then hide the PK background.
              dataCenter.put("cmd_audience_add_pk_background", Boolean.FALSE);
              return;
            }
            return;
          } else {
            return;
          }
        }
        case 2: {
          ValuePayload valuePayload = (ValuePayload) kVData.getData();
          if (PatchProxy.proxy(new Object[]{valuePayload}, this, changeQuickRedirect, false, 36122).isSupported || !isViewValid() || this.roomContext == null) {
            return;
          }
          int type = valuePayload.type;
          if (type == 8) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setVerticalLayout(true);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(8);
              this.audioBackdropView.setVisibility(8);
              this.audioInfoView.setVisibility(8);
              this.audioPanelView.setVisibility(8);
              if (this.roomContext.hasRadioBackground) {
                RadioBackgroundWidget radioBackgroundWidget = this.radioBackgroundWidget;
                if (radioBackgroundWidget != null) {
                  radioBackgroundWidget.hide();
                }
                return;
              }
              return;
            }
            return;
          } else if (type == 9) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setVerticalLayout(false);
            }
            if (this.room.isLiveTypeAudio()) {
              this.audioCoverView.setVisibility(0);
              this.audioBackdropView.setVisibility(0);
              this.audioInfoView.setVisibility(0);
              this.audioPanelView.setVisibility(0);
              if (this.roomContext.hasRadioBackground && this.radioBackgroundWidget != null) {
                this.audioPanelView.setVisibility(8);
                this.radioBackgroundWidget.showBackground();
              }
              return;
            }
            return;
          } else {
            return;
          }
        }
        case 3: {
          ViewLayout viewLayout = (ViewLayout) kVData.getData();
          if (PatchProxy.proxy(new Object[]{viewLayout}, this, changeQuickRedirect, false, 36022).isSupported || !isViewValid()) {
            return;
          }
          int x = viewLayout.x;
          if (x == 1) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setHorizontalLayout(true);
            }
            this.roomContext.inMultiLink = true;
          } else if (x == 2) {
            LivePlayerWidget livePlayerWidget = this.playerWidget;
            if (livePlayerWidget != null) {
              livePlayerWidget.setHorizontalLayout(false);
            }
            this.roomContext.inMultiLink = false;
            // With no room, isOwner is false. The owner's own layout is never reset here.
            boolean isOwner = this.room != null && ServiceLocator.getService(IUserService.class).user().getCurrentUserId() == this.room.getOwnerUserId();
            if (LiveFeatureFlags.isSkinFeatureEnabled()) {
              LivePlayerWidget livePlayerWidget2 = this.playerWidget;
              if (livePlayerWidget2 != null && !isOwner) {
                livePlayerWidget2.resetPlayerLayout();
              }
            }
          }
          ILivePlayerClient iLivePlayerClient = this.playerClient;
          if (iLivePlayerClient != null) {
            Pair<Integer, Integer> videoSize = iLivePlayerClient.getVideoSize();
            // The player is resized only once the client reports a non-zero video width and
            // height. Before the first frame the size would be meaningless.
            if (videoSize.getFirst().intValue() != 0 && videoSize.getSecond().intValue() != 0) {
              this.playerWidget.adjustPlayerSize(UIUtils.getScreenWidth(getContext()), "onPkStateChanged");
              return;
            }
          }
          return;
        }
        case 4: {
          final Boolean bool = kVData.getData(Boolean.FALSE);
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36165).isSupported || !isViewValid()) {
            return;
          }
          Pair<Integer, Integer> videoSize = this.playerClient.getVideoSize();
          // The flip is applied only when the video size and the fragment view are both positive,
          // and only when the requested value differs from the current one. Repeated identical
          // values therefore do not stop playback again.
          if (videoSize.getFirst().intValue() <= 0 || videoSize.getSecond().intValue() <= 0 || getView().getWidth() <= 0 || getView().getHeight() <= 0 || this.isVideoFlipped == bool.booleanValue()) {
            return;
          }
          this.isVideoFlipped = bool.booleanValue();
          stopPlayback();
          return;
        }
        case 5:
          // Any non-Boolean data in this key throws ClassCastException at the cast.
          if (getRoomFragment().getLayerHost() != null) {
            getRoomFragment().getLayerHost().setVisible("media_introduction_view", (Boolean) kVData.getData());
          }
          return;
        case 6: {
          SizeHolder sizeHolder = (SizeHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{sizeHolder}, this, changeQuickRedirect, false, 35976).isSupported) {
            return;
          }
          HSImageView talkBackground = (HSImageView) this.rootView.findViewById(R.id.video_talk_background);
          int state = sizeHolder.state;
          if (state == 0) {
            // Both talk-room states center the loading container (17 is Gravity.CENTER). The
            // starting state also drops the background foreground, which needs API 23, and then
            // loads and shows the background image.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.loadingContainer.getLayoutParams();
            layoutParams.gravity = 17;
            this.loadingContainer.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT >= 23) {
              talkBackground.setForeground(null);
            }
            ImageLoader.loadImage(talkBackground, "http://cdn.example/obj/live-android/video_talk_bg.png");
            UIUtils.setViewVisibility(talkBackground, 0);
            return;
          }
          // The stop state is ignored once the fragment is released, so its views are not touched
          // after teardown.
          if (state == 1 && !this.isReleased) {
            UIUtils.setViewVisibility(talkBackground, 8);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.loadingContainer.getLayoutParams();
            layoutParams.gravity = 17;
            this.loadingContainer.setLayoutParams(layoutParams);
          }
          return;
        }
        case 7: {
          ProgressHolder progressHolder = (ProgressHolder) kVData.getData();
          if (PatchProxy.proxy(new Object[]{progressHolder}, this, changeQuickRedirect, false, 36065).isSupported) {
            return;
          }
          int current = progressHolder.current;
          if (current == 0) {
            this.roomContext.inEqualTalk = true;
            return;
          } else if (current == 1) {
            this.roomContext.inEqualTalk = false;
            return;
          } else {
            return;
          }
        }
        case 8: {
          final Boolean bool = (Boolean) kVData.getData();
          // The PK background view is not driven from here when the cache option toggle is on.
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36144).isSupported || LiveFeatureToggles.isCacheOptEnabled()) {
            return;
          }
          View findViewById = this.rootView.findViewById(R.id.pk_background);
          if (bool.booleanValue()) {
            // Color.parseColor throws IllegalArgumentException on a malformed string. The failure
            // is only printed, and the view is still made visible.
            try {
              findViewById.setBackgroundColor(Color.parseColor("#1F212C"));
            } catch (Throwable th) {
              th.printStackTrace();
            }
            UIUtils.setViewVisibility(findViewById, 0);
            return;
          }
          UIUtils.setViewVisibility(findViewById, 8);
          return;
        }
        case 9: {
          final Boolean bool = kVData.getData(Boolean.FALSE);
          if (PatchProxy.proxy(new Object[]{new Byte(bool.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35988).isSupported) {
            return;
          }
          if (bool.booleanValue()) {
            // Gift playback time is summed over each start/stop pair. For example, a start at 1000
            // ms and a stop at 4500 ms adds 3500 to giftEffectDuration. Resetting playStartTime to
            // 0 makes a second stop add nothing. A second start simply moves the start time.
            this.playStartTime = System.currentTimeMillis();
            return;
          }
          if (this.playStartTime > 0L) {
            this.giftEffectDuration += System.currentTimeMillis() - this.playStartTime;
            this.playStartTime = 0L;
          }
          return;
        }
        case 10: {
          // Without a DataCenter no preview is saved. The break still runs the replay preparation
          // and the timing update below.
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36117).isSupported || this.dataCenter == null) {
            break;
          }
          // In the async path the bitmap arrives in a callback. The render view size and the
          // DataCenter write are taken when the callback runs, not now. With no current client,
          // nothing is saved.
          if (PreviewCapture.isAsyncEnabled()) {
            ILivePlayerClient client = PlayerManager.getCurrentClient();
            if (client != null) {
              client.getBitmap(bitmap -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 36071);
                if (result.isSupported) {
                  return (Unit) result.result;
                }
                BitmapInfo previewInfo = new BitmapInfo();
                previewInfo.bitmap = bitmap;
                previewInfo.width = this.playerWidget.playerView.getRenderView().getWidth();
                previewInfo.height = this.playerWidget.playerView.getRenderView().getHeight();
                this.dataCenter.put("data_save_back_record_preview_info", previewInfo);
                return null;
              });
            }
            break;
          }
          // The synchronous path copies the render view's current frame and size into the preview
          // info right away.
          BitmapInfo info = new BitmapInfo();
          info.bitmap = this.playerWidget.playerView.getRenderView().getBitmap();
          info.width = this.playerWidget.playerView.getRenderView().getWidth();
          info.height = this.playerWidget.playerView.getRenderView().getHeight();
          this.dataCenter.put("data_save_back_record_preview_info", info);
          break;
        }
        // Replay start has no own work. It falls through to the replay widget preparation shared
        // with case 10.
        case 11:
          break;
        case 12:
          // This case jumps past the replay widget preparation and goes straight to the background
          // timing update.
          break mediaReplay;
        default:
          return;
      }
      IMediaService service = ServiceLocator.getService(IMediaService.class);
      if (service != null) {
        service.prepareReplayWidget(this.rootView.findViewById(R.id.live_media_container), true);
      }
    }
    // This timing runs for cases 10, 11 and 12 only. Every other case returns before reaching it.
    // Data that is not a Boolean falls back to FALSE through the default, which counts as a stop.
    final Boolean started = kVData.getData(Boolean.FALSE);
    if (!PatchProxy.proxy(new Object[]{new Byte(started.booleanValue() ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36048).isSupported) {
      if (started.booleanValue()) {
        this.backgroundStartTime = System.currentTimeMillis();
      } else if (this.backgroundStartTime > 0L) {
        this.effectGiftDuration += System.currentTimeMillis() - this.backgroundStartTime;
        this.backgroundStartTime = 0L;
      }
    }
  }

  /**
   * Orientation changes are ignored while picture mode is on. Otherwise a deferred web dialog
   * opens and an orientation event is posted.
   */
  @Override
  public void onConfigurationChanged(Configuration configuration) {
    if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 36135).isSupported) {
      return;
    }
    super.onConfigurationChanged(configuration);
    DataCenter dataCenter = this.dataCenter;
    if (dataCenter != null && dataCenter.get("DATA_PICTURE_MODE", Boolean.FALSE).booleanValue()) {
      return;
    }
    // A message stored while the dialog could not be shown opens now. Clearing it to an empty
    // string keeps it from opening twice.
    if (!TextUtils.isEmpty(this.pendingMessage)) {
      openWebDialog(this.pendingMessage);
      this.pendingMessage = "";
    }
    LiveFeatureFlags.isLiveNavEnabled();
    // In mock mode the interaction layer follows the real orientation. Otherwise it is pinned to
    // mode 1 and a portrait command is posted, which needs a non-null DataCenter.
    if (LiveFeatureFlags.mockMode) {
      this.interactionLayer.setVisibilityMode(configuration.orientation);
    } else {
      this.interactionLayer.setVisibilityMode(1);
      this.dataCenter.put("cmd_orientation_portrait", 1);
    }
    EventBus.getInstance().post(new ConfigurationEvent(configuration.orientation));
    super.onConfigurationChanged(configuration);
  }

}

/*
 * Runs an in-room screen-recording panel. A PlaybackSetting event opens the panel, binds its views
 * on first use and may auto-start a capture. Starting needs a media-projection intent, taken from
 * the shared recorder in ActionHandlerHub or requested from the system, before a
 * ScreenRecorderImpl is configured and started. Recorder callbacks update the UI through
 * uiHandler, and a self-reposting message ticks the on-screen timer and enforces the maximum
 * length. stopRecord closes the panel, checks the output file, then shows a share dialog or
 * publishes the file path for auto recordings; dismissing that dialog resets the panel. Nearly
 * every method first asks PatchProxy whether the call is supported and, if so, returns or uses its
 * result instead of running the body.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget;

import app.core.ServiceManager;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.pluggableinterface.IShareGuideService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.callback.PublishRecorder;
import app.logging.LogUtils;
import app.common.util.ActivityUtils;
import app.common.util.FileUtils2;
import app.common.util.LiveDataCenterKt;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.live.flag.FrameSaver;
import app.accessibility.widget.DialogRegistry;
import app.events.EventBus;
import app.live.events.FlagEvent2;
import app.live.events.JoinResult;
import app.live.events.LandscapeRootViewChangeEvent;
import app.live.events.PlaybackSetting;
import app.live.events.ToggleEvent;
import app.live.recordpreview.LiveRecordDialog;
import app.live.recordpreview.RecordFileUtils;
import app.live.recordpreview.RecordTouchTracker;
import app.live.fans.widget.RecordShareCallbacks;
import app.live.fans.widget.RecordShareDialog;
import app.follow.TouchListenerRegistry;
import app.live.vs.listener.RecordWidgetTask;
import app.live.feature.LiveFeatureFlags;
import app.live.listeners.ActionHandlerHub;
import app.live.landscape.LandscapeChatChecker;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import live.ui.ScreenRecorder;
import live.ui.ScreenRecorderImpl;
import live.adminrecord.AdminRecordManager;
import app.prefs.LiveSettingKeys2;
import app.user.settings.UserFlagStore;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class VSLiveRecordWidget extends LiveRecyclableWidget implements View.OnClickListener, WeakHandler.IHandler, DialogInterface.OnDismissListener, Observer {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Read from the data center in onBind; it chooses which side of the output frame is fixed at
    * 576 pixels.
    */
   public boolean portraitScreen;
   public LiveRecordDialog shareDialog;
   public View startButton;
   public View watchContainer;
   public View bgInteractionView;
   public View bottomBar;
   public View dismissView;
   public TextView hintView;
   public TextView timeView;
   public WeakHandler uiHandler;
   public RecordTouchTracker touchHelper;
   /**
    * Whole seconds elapsed in the current recording, written by the timer message and compared
    * against the minimum and maximum.
    */
   public int recordSeconds = 0;
   /**
    * Defaults of 5 and 15 seconds; onInit replaces both only when the configured pair passes its
    * range check.
    */
   public int minRecordSeconds = 5;
   public int maxRecordSeconds = 15;
   public boolean isAutoRecord = false;
   /**
    * Output video size, recomputed in onBind so the frame follows the screen's aspect ratio.
    */
   public int recordWidth = 576;
   public int recordHeight = 1024;
   /**
    * Named record<millis>.mp4 by startRecord; a non-empty value is what makes onReleaseData and
    * onDismiss call start() on the shared recorder.
    */
   public String recordFilePath;
   public long recordStartTime;
   /**
    * Set by showRecordingState and cleared nowhere in this class, so once a recording has started,
    * onStartRecordEvent stops re-showing the start hint.
    */
   public boolean isRecordStarted = false;
   public ScreenRecorder recorder;
   public FrameSaver recordConfig;
   /**
    * Screen-capture permission result; startRecord creates a recorder only when this is non-null.
    */
   public Intent projectionIntent;
   public ValueAnimator countdownAnimator = null;
   public Observer<KVData> keyboardObserver = new Observer<KVData>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onChanged(KVData var1) {
         if (PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 54992).isSupported) {
            return;
         }

         // Keyboard updates that arrive after the widget's view is gone are ignored.
         if (!VSLiveRecordWidget.this.isViewValid()) {
            return;
         }

         if (var1 != null) {
            VSLiveRecordWidget.this.isKeyboardShown = (Boolean)var1.getData();
            return;
         }
      }
   };
   /**
    * Outside listener carried in by the PlaybackSetting event; recorderCallback forwards each
    * recorder event to it when it is set.
    */
   public ScreenRecorder.ClickListener recorderListener;
   /**
    * Receives events from ScreenRecorderImpl. UI work is posted through uiHandler, while
    * forwarding to recorderListener happens directly in the callback.
    */
   public ScreenRecorder.ClickListener recorderCallback;
   public boolean isKeyboardShown;
   public boolean isRecording;
   public boolean isGuideShown;
   public View bgDismissView;
   public boolean isViewsBound;
   public Runnable pendingMarginUpdate;
   public RecordShareCallbacks.RecordShareCallback shareCallback;
   public boolean isAnchorRecord;

   public VSLiveRecordWidget(boolean isAnchorRecord) {
      this.recorderCallback = new ScreenRecorder.ClickListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onRecorderError(int errorCode, Exception e) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode), e}, this, changeQuickRedirect, false, 54996).isSupported) {
               return;
            }

            LogUtils.error("VSLiveRecordWidget", "recorderError     errorCode：" + errorCode + "，e：" + e.toString());
            // The FINISH status is reported before the view check, so the shared recorder hears
            // about the failure even if the widget's view is gone.
            VSLiveRecordWidget.this.uiHandler.post(() -> {
               if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 55000).isSupported) {
                  return;
               }

               ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.FINISH);
               if (!VSLiveRecordWidget.this.isViewValid()) {
                  return;
               }

               // Error code -4 gets its own failure message; every other code shows the message
               // that suggests retrying.
               if (errorCode == -4) {
                  ToastUtils.showResToast(R.string.garvinia_live_record_start_record_failed);
               } else {
                  ToastUtils.showResToast(R.string.garvinia_live_record_start_record_failed_retry);
               }

               // A failed recording still counts as a success if it had reached the minimum
               // length, e.g. 7 seconds against a minimum of 5 keeps the file and goes on to the
               // share step.
               VSLiveRecordWidget.this.stopRecord(VSLiveRecordWidget.this.recordSeconds >= VSLiveRecordWidget.this.minRecordSeconds);
            });
            if (VSLiveRecordWidget.this.recorderListener != null) {
               VSLiveRecordWidget.this.recorderListener.onRecorderError(errorCode, e);
            }

         }

         @Override
         public void onRecorderStarted() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54998).isSupported) {
               return;
            }

            LogUtils.debug("VSLiveRecordWidget", "record started");
            if (VSLiveRecordWidget.this.recorderListener != null) {
               VSLiveRecordWidget.this.recorderListener.onRecorderStarted();
            }

            // isRecording and recordStartTime are set only once the recorder reports it has
            // started, and then the panel switches to its recording look.
            VSLiveRecordWidget.this.uiHandler.post(() -> {
               if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54995).isSupported) {
                  return;
               }

               if (!VSLiveRecordWidget.this.isViewValid()) {
                  return;
               }

               EventTracker.getInstance().sendLog("livesdk_live_record", null, Room.class, new EventParams());
               ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.RECORDING);
               VSLiveRecordWidget.this.isRecording = true;
               VSLiveRecordWidget.this.recordStartTime = System.currentTimeMillis();
               VSLiveRecordWidget.this.showRecordingState();
            });
         }

         @Override
         public void onRecorderStoped(String filePath) {
            if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 54999).isSupported) {
               return;
            }

            LogUtils.debug("VSLiveRecordWidget", "record stoped");
            // The stopped file's path is passed to the shared recorder through setTitle.
            ActionHandlerHub.getInstance().getRecorder().setTitle(filePath);
            if (VSLiveRecordWidget.this.recorderListener != null) {
               VSLiveRecordWidget.this.recorderListener.onRecorderStoped(filePath);
            }

         }

         @Override
         public void onRecordPrepared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55001).isSupported) {
               return;
            }

            LogUtils.debug("VSLiveRecordWidget", "start record");
            if (VSLiveRecordWidget.this.recorderListener != null) {
               VSLiveRecordWidget.this.recorderListener.onRecordPrepared();
            }

         }
      };
      // Closes the share dialog once saving succeeds and drops the reference, so stopRecord will
      // build a new dialog next time; failures are only logged.
      this.shareCallback = new RecordShareCallbacks.RecordShareCallback() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onSaveSuccess(String filePath) {
            if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 55003).isSupported) {
               return;
            }

            if (VSLiveRecordWidget.this.shareDialog != null && VSLiveRecordWidget.this.shareDialog.isDialogShowing()) {
               VSLiveRecordWidget.this.shareDialog.dismissDialog();
               VSLiveRecordWidget.this.shareDialog = null;
            }

         }

         @Override
         public void onSaveFailure(Object error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 55002).isSupported) {
               return;
            }

            LogUtils.error("VSLiveRecordWidget", "onSaveFailure:" + error);
         }
      };
      this.isAnchorRecord = isAnchorRecord;
   }

   @Override
   public int getLayoutId() {
      // PatchProxy guard: when isSupported is true, the proxy's result is returned and the body is
      // skipped.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55019);
      if (result.isSupported) {
         return (Integer)result.result;
      } else {
         LiveFeatureFlags.isLiveNavEnabled();
         // The pad layout is used unless the mock flag is on.
         if (!LiveFeatureFlags.isMockEnabled()) {
            return R.layout.garvinia_vs_view_live_record_bottom_bar_pad;
         }
         return R.layout.garvinia_vs_view_live_record_bottom_bar;
      }
   }

   @Override
   public void onInit(Object[] arguments) {
      if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 55021).isSupported) {
         return;
      }

      // WeakHandler delivers messages back to handleMsg; timer ticks (what 2) and auto-stop (what
      // 1) go through it.
      this.uiHandler = new WeakHandler(this);
      if (dataCenter != null) {
         LiveDataCenterKt.vsCompatRoom(dataCenter);
      }
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55006).isSupported) {
         int value = LiveConfigSettingKeys.LIVE_RECORD_MIN_DURATION.getValue();
         int maxValue = LiveConfigSettingKeys.LIVE_RECORD_MAX_DURATION.getValue();
         // The configured pair is accepted only if 1 <= min <= max. For example, 3 and 30 are
         // taken, while a min of 0, or a min of 20 with a max of 10, keeps the defaults.
         if (value >= 1 && value <= maxValue) {
            this.minRecordSeconds = value;
            this.maxRecordSeconds = maxValue;
         }

      }
   }

   @Override
   public void onBind(Object[] arguments) {
      if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 55022).isSupported) {
         return;
      }

      // The orientation defaults to portrait when the data center has no value.
      this.portraitScreen = (Boolean)this.dataCenter.get("data_is_portrait", true);
      DisplayMetrics displayMetrics = ScreenUtils2.getDisplayMetrics2(ActivityUtils.getActivity(this.context));
      int height = displayMetrics.heightPixels;
      int width = displayMetrics.widthPixels;
      // The short side is fixed at 576 and the long side scales with the screen. For example, a
      // 1080×2340 portrait screen gives 2340/1080×576 = 1248, so 576×1248; in landscape the same
      // screen gives 1248×576.
      if (this.portraitScreen) {
         this.recordWidth = 576;
         this.recordHeight = (int)((float)height / (float)width * 576.0F);
      } else {
         this.recordHeight = 576;
         this.recordWidth = (int)((float)width / (float)height * 576.0F);
      }

      // The keyboard observer is unregistered again in onReleaseData. Margin changes are routed to
      // this widget's onChanged.
      this.dataCenter.observeForever("data_keyboard_status", this.keyboardObserver).observe("data_record_watch_layout_margin", this);
      this.subscribeEvent(ToggleEvent.class, this::onEvent);
      this.subscribeEvent(JoinResult.class, this::updateWatchVisibility);
      this.subscribeEvent(PlaybackSetting.class, this::onStartRecordEvent);
      this.subscribeEvent(LandscapeRootViewChangeEvent.class, this::onEvent);
      // The panel starts hidden (8 is View.GONE) until a PlaybackSetting event opens it.
      this.contentView.setVisibility(8);
      this.touchHelper = new RecordTouchTracker(this.context);
      // The listener is registered with the shared touch registry for this data center, so it also
      // sees touches outside the panel.
      TouchListenerRegistry.Companion.getCompanion().getInstance(this.dataCenter).addTouchListener(new View.OnTouchListener() {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 54993);
            if (result.isSupported) {
               return (Boolean)result.result;
            } else {
               // Every touch is fed to the tracker. The touch is consumed only in portrait while
               // LiveUtils reports a recording in progress.
               VSLiveRecordWidget.this.touchHelper.onTouchEvent(event);
               return VSLiveRecordWidget.this.isPortrait() && LiveUtils.isRecording();
            }
         }
      });
   }

   @Override
   public void onReleaseData() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55040).isSupported) {
         return;
      }
      // Any running capture is stopped as a failure, so no share dialog follows while the widget
      // is being released.
      this.stopRecord(false);
      if (this.shareDialog != null) {
         this.shareDialog.dismissDialog();
      }
      this.dataCenter.removeObserver("data_keyboard_status", this.keyboardObserver);
      this.uiHandler.removeCallbacksAndMessages(null);
      // Same hand-back as onDismiss: when a file path is still held, the shared recorder's start()
      // is called before the path is cleared.
      if (!TextUtils.isEmpty(this.recordFilePath)) {
         ActionHandlerHub.getInstance().getRecorder().start();
      }

      this.recordFilePath = null;
   }

   public final void markShareGuide(boolean show) {
      if (PatchProxy.proxy(new Object[]{new Byte((byte)(show ? 1 : 0))}, this, changeQuickRedirect, false, 55012).isSupported) {
         return;
      }

      // The share guide is marked only when the fans-group guide setting is on and the service is
      // registered.
      if (LiveConfigSettingKeys.LIVE_FANS_GROUP_GUIDE_SHARE.getValue()) {
         IShareGuideService iShareGuideService = (IShareGuideService)ServiceManager.getService(IShareGuideService.class);
         if (iShareGuideService != null) {
            iShareGuideService.markShow(show);
         }

      }
   }

   public final void updateWatchVisibility(JoinResult joinResult) {
      if (PatchProxy.proxy(new Object[]{joinResult}, this, changeQuickRedirect, false, 55015).isSupported) {
         return;
      }

      // Join results matter only while recording, and only in landscape, where a successful join
      // hides the timer and a failed one shows it.
      if (!this.isRecording) {
         return;
      }

      if (!this.isPortrait()) {
         if (joinResult.success) {
            UIUtils.setViewVisibility(this.watchContainer, 8);
         } else {
            UIUtils.setViewVisibility(this.watchContainer, 0);
         }
      }

   }

   public final void onStartRecordEvent(PlaybackSetting pS) {
      if (PatchProxy.proxy(new Object[]{pS}, this, changeQuickRedirect, false, 55037).isSupported) {
         return;
      }

      FrameSaver config = pS.config;
      ScreenRecorder.ClickListener listener = pS.source;
      // The event's paused flag is what selects auto recording here.
      boolean isAuto = pS.paused;
      long delayMillis = pS.delay;
      if (!PatchProxy.proxy(new Object[]{config, listener, new Byte((byte)(isAuto ? 1 : 0)), new Long(delayMillis)}, this, changeQuickRedirect, false, 55045).isSupported) {
         this.recordConfig = config;
         this.recorderListener = listener;
         // Claims the "record" slot in the dialog registry; hide and onDismiss release it.
         DialogRegistry.getInstance().putDialog("record", null);
         this.markShareGuide(true);
         // Only the first anchor recording sets the "broadcast_has_used_record" flag; later ones
         // find it already set.
         if (this.isAnchorRecord && !UserFlagStore.INSTANCE.getFlag("broadcast_has_used_record", false)) {
            UserFlagStore.INSTANCE.setFlag("broadcast_has_used_record", true);
         }

         ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.READY);
         this.dataCenter.put("data_screen_record_is_open", true);
         // Views are looked up once, on the first open, and isViewsBound keeps later events from
         // binding them again.
         if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55007).isSupported && !this.isViewsBound) {
            this.hintView = (TextView)this.contentView.findViewById(R.id.record_hint);
            this.timeView = (TextView)this.contentView.findViewById(R.id.record_watch);
            this.watchContainer = this.contentView.findViewById(R.id.ll_record_watch);
            this.startButton = this.contentView.findViewById(R.id.iv_start);
            this.bottomBar = this.contentView.findViewById(R.id.record_bottom_bar);
            this.bgDismissView = this.contentView.findViewById(R.id.new_bg_dismiss_view);
            this.startButton.setOnClickListener(this);
            this.watchContainer.setOnClickListener(this);
            this.dismissView = this.contentView.findViewById(R.id.dismiss_view);
            this.dismissView.setOnClickListener(this);
            this.bgInteractionView = this.contentView.findViewById(R.id.bg_interaction_view);
            this.bgInteractionView.setOnClickListener(this);
            // In landscape the bottom bar loses its own background, and the gradient moves to the
            // separate dismiss backdrop.
            if (!this.isPortrait()) {
               UIUtils.setViewVisibility(this.bgDismissView, 0);
               this.bottomBar.setBackground(null);
               this.bgDismissView.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_landscape_record_gradient_new));
               this.bgInteractionView.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_transparent));
            }

            this.isViewsBound = true;
            Room room = this.dataCenter == null ? null : (Room)this.dataCenter.get("data_room");
            boolean isMediaRoom = room != null && room.isMediaRoom();
            // A margin change that arrived before binding is applied now, but only when split mode
            // is not possible, matching the condition under which
            // onEvent(LandscapeRootViewChangeEvent) queued it.
            if (this.pendingMarginUpdate != null && !LandscapeChatChecker.canEnterSplitMode(this.isAnchorRecord, isMediaRoom)) {
               this.pendingMarginUpdate.run();
            }
         }

         if (!this.isRecordStarted) {
            // The hint shows the maximum duration, e.g. 15 with the defaults.
            this.hintView.setText(this.context.getString(R.string.garvinia_live_record_start_hint, this.maxRecordSeconds));
            this.hintView.setVisibility(0);
         }

         // isGuideShown is reset to false and the same value is passed to setMuted;
         // updateBottomMargin then picks the 188dp margin unless the landscape block setting is
         // on.
         this.isGuideShown = false;
         ActionHandlerHub.getInstance().getRecorder().setMuted(this.isGuideShown);
         if (this.isPortrait()) {
            this.contentView.setBackgroundResource(R.drawable.garvinia_bg_live_record_mask);
         }

         // The panel becomes visible even for auto recording, but alpha is set to 0 below so it
         // stays invisible while RecordWidgetTask runs.
         this.contentView.setVisibility(0);
         this.dismissView.setVisibility(0);
         this.updateBottomMargin();
         AdminRecordManager.getNeedShowTip().set(Boolean.FALSE);
         this.containerView.setAlpha(1.0F);
         // Assignment inside the condition: isAutoRecord takes the event's flag, and the block
         // runs only when it is true.
         if ((this.isAutoRecord = isAuto)) {
            // If AdminRecordManager refuses auto recording, the panel is closed again at once
            // through hide.
            if (AdminRecordManager.canAutoRecord(this.context)) {
               this.containerView.setAlpha(0.0F);
               this.containerView.post(new RecordWidgetTask(this));
            } else {
               this.hide();
            }

         }
      }
   }

   @Override
   public void handleMsg(Message msg) {
      if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 55043).isSupported) {
         return;
      }

      if (!this.isViewValid()) {
         return;
      }

      // Message 1 ends a recording as a success. Message 2 is a timer tick whose obj is the
      // SystemClock.uptimeMillis() value from when recording started.
      switch(msg.what) {
      case 1:
         this.stopRecord(true);
         break;
      case 2:
         // The elapsed time comes from the start timestamp each time rather than by counting
         // ticks, so late deliveries cannot make the clock drift.
         long cost = SystemClock.uptimeMillis() - (Long)msg.obj;
         long objData = (Long)msg.obj;
         if (!PatchProxy.proxy(new Object[]{cost, objData}, this, changeQuickRedirect, false, 55034).isSupported) {
            long second = cost / 1000L;
            this.recordSeconds = (int)second;
            // Reaching the maximum queues message 1 rather than stopping inline. This tick still
            // updates the text and posts the next one.
            if (this.recordSeconds >= this.maxRecordSeconds) {
               this.uiHandler.sendEmptyMessage(1);
            }

            // The time is shown as minutes:seconds. For example, a cost of 65400 ms gives 65 s,
            // which displays as "01:05 ".
            long inMinute = second / 60L;
            long outSecond = second % 60L;
            this.timeView.setText(String.format("%02d", inMinute) + String.format(":%02d ", outSecond));
            // Each tick posts the next one 300 ms later with the same start time, so the loop
            // continues until message 2 is removed in resetRecordUi.
            this.uiHandler.sendMessageDelayed(this.uiHandler.obtainMessage(2, objData), 300L);
         }
      }

   }

   public final void resetRecordUi() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55036).isSupported) {
         return;
      }

      this.dismissView.setVisibility(0);
      this.startButton.setVisibility(0);
      this.watchContainer.setVisibility(8);
      if (this.bgInteractionView != null) {
         this.bgInteractionView.setVisibility(0);
      }

      if (!this.isPortrait()) {
         UIUtils.setViewVisibility(this.bgDismissView, 0);
      }

      // Returns the panel to its ready state. Removing message 2 ends the timer loop started by
      // showRecordingState.
      this.recordSeconds = 0;
      this.isRecording = false;
      this.uiHandler.removeMessages(2);
      this.cancelCountDown();
   }

   private void showRecordingState() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55046).isSupported) {
         return;
      }

      // Opposite of resetRecordUi: the dismiss controls, mask background, start button and hint
      // are hidden, and only the timer container stays.
      if (!this.isPortrait()) {
         UIUtils.setViewVisibility(this.bgDismissView, 8);
      }

      this.dismissView.setVisibility(8);
      this.contentView.setBackgroundResource(0);
      this.startButton.setVisibility(8);
      this.hintView.setVisibility(8);
      if (this.bgInteractionView != null) {
         this.bgInteractionView.setVisibility(8);
      }

      this.isRecordStarted = true;
      this.watchContainer.setVisibility(0);
      // The first tick carries the current uptime as the start time and runs after 10 ms.
      this.uiHandler.sendMessageDelayed(this.uiHandler.obtainMessage(2, SystemClock.uptimeMillis()), 10L);
      this.startCountDown();
   }

   private void startCountDown() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55032).isSupported) {
         return;
      }
   }

   private void cancelCountDown() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55029).isSupported) {
         return;
      }

      // Cancels only a countdown animation that exists and is running.
      if (this.countdownAnimator != null && this.countdownAnimator.isRunning()) {
         this.countdownAnimator.cancel();
      }

   }

   /**
    * Closing the panel releases the dialog registry slot, withdraws the share guide, reports
    * FINISH to the controller and tells the toolbars that screen recording is closed.
    */
   public final void hide() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55023).isSupported) {
         return;
      }

      DialogRegistry.getInstance().release();
      this.markShareGuide(false);
      ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.FINISH);
      this.dataCenter.put("data_screen_record_is_open", false);
      this.contentView.setVisibility(8);
   }

   @SuppressLint({"CheckResult"})
   public <T> void subscribeEvent(Class<T> cls, Consumer<T> toFunction) {
      if (PatchProxy.proxy(new Object[]{cls, toFunction}, this, changeQuickRedirect, false, 55039).isSupported) {
         return;
      }

      // Events are delivered on the main thread, and the subscription is disposed through
      // AutoDisposeHelper bound to this widget.
      EventBus.getInstance().observeMain(cls).observeOn(AndroidSchedulers.mainThread()).as(AutoDisposeHelper.bind(this)).subscribe(toFunction);
   }

   // Free space of the data partition in MB.
   private float getAvailableExternalStorageSize() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55017);
      if (result.isSupported) {
         return (Float)result.result;
      }
      // Free bytes are divided by 1024×1024. For example, 52428800 free bytes gives 50.0.
      return (float)(Environment.getDataDirectory().getFreeSpace() * 1.0 / 1.048576E06);
   }

   public final void startRecord() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55026).isSupported) {
         return;
      }
      // A second tap while recording does nothing, including not sending the click tracking event.
      if (this.isRecording) {
         return;
      }
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55013).isSupported && this.isViewValid() && !this.isRecording) {
         // The name uses the current epoch millis, e.g. record1700000000000.mp4, so successive
         // recordings do not reuse a file.
         this.recordFilePath = RecordFileUtils.getRecordFilePath(this.context, LiveUtils.newStringBuilder("record").append(System.currentTimeMillis()).append(".mp4").toString());
         Logger.d("VSLiveRecordWidget", this.recordFilePath);
         // Under 20 MB free, only the toast is shown and no recorder is created.
         if (this.getAvailableExternalStorageSize() < 20.0F) {
            ToastUtils.showResToast(R.string.garvinia_live_record_in_progress_failed);
         } else if (this.recordFilePath == null) {
            ToastUtils.showResToast(R.string.garvinia_live_record_cache_path_null);
            this.resetRecordUi();
         } else {
            boolean needRequest = false;
            // On API 21 and above, the projection intent is reused from the shared recorder when
            // it holds one. Otherwise the system capture prompt is launched, and this attempt ends
            // here; onActivityResult calls startRecord again.
            if (Build.VERSION.SDK_INT >= 21) {
               PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55035);
               if (!result.isSupported) {
                  this.projectionIntent = ActionHandlerHub.getInstance().getRecorder().getIntent();
                  if (this.projectionIntent == null) {
                     needRequest = true;
                     // The screen capture permission result arrives in onActivityResult with request code 42342.
                     this.startActivityForResult(((MediaProjectionManager)this.context.getSystemService("media_projection")).createScreenCaptureIntent(), 42342);
                  }
               } else {
                  needRequest = (Boolean)result.result;
               }
            }

            // Recording starts only with a projection intent in hand, so on older API levels
            // without one nothing is started.
            if (!needRequest && this.projectionIntent != null) {
               // isRecording is set before the recorder starts, so repeated taps and the delayed
               // retry in onActivityResult see a recording in progress.
               this.isRecording = true;
               ScreenRecorderImpl recorderImpl = new ScreenRecorderImpl(this.projectionIntent, this.context, this.recordConfig);
               this.recorder = recorderImpl;
               recorderImpl.listener = this.recorderCallback;
               ScreenRecorder.ScreenRecorderConfig config = recorderImpl.getRecordParams();
               config.hasAudio = true;
               config.hasVideo = true;
               config.useMediaMuxer = false;
               config.videoWidth = this.recordWidth;
               config.videoHeight = this.recordHeight;
               // The video bitrate is 2097152 (2×1024×1024) and the audio bitrate is 73728
               // (72×1024), with 25 fps and muxer off; the frame size comes from onBind.
               config.videoBitrate = 2097152L;
               config.audioBitrate = 73728L;
               config.videoFps = 25;
               ((ScreenRecorderImpl)this.recorder).applyRecordParams(config);
               this.recordSeconds = 0;

               try {
                  LogUtils.debug("VSLiveRecordWidget", "call startRecord");
                  ((ScreenRecorderImpl)this.recorder).startRecord(this.recordFilePath);
               } catch (Exception ee) {
                  // A failed start returns the panel to its ready state, which also clears
                  // isRecording.
                  ee.printStackTrace();
                  this.resetRecordUi();
               }
            }
         }
      }
      // The click is tracked whatever the outcome above, including the low-storage and
      // permission-request paths.
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55027).isSupported) {
         EventTracker.of(this.dataCenter).track("start_record_click", null);
      }
   }

   public final void stopRecord(boolean isSuccess) {
      if (PatchProxy.proxy(new Object[]{new Byte((byte)(isSuccess ? 1 : 0))}, this, changeQuickRedirect, false, 55018).isSupported) {
         return;
      }

      // Nothing happens once the view is gone; onReleaseData relies on the view still being valid
      // when it calls this.
      if (!this.isViewValid()) {
         return;
      }

      // The registry is acquired, and then hide releases it, withdraws the guide, reports FINISH
      // and closes the panel before the recorder itself is stopped.
      DialogRegistry.getInstance().acquire();
      this.hide();
      if (this.recorder != null) {
         ((ScreenRecorderImpl)this.recorder).stopRecord();
      }

      ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.FINISH);
      // A requested success is downgraded when the file path does not check out, e.g. a null path
      // after a failed start, and the panel is then simply reset.
      if (isSuccess && !FileUtils2.isValidFilePath(this.recordFilePath)) {
         LogUtils.error("VSLiveRecordWidget", "stopRecord, but file is not exit");
         ToastUtils.showResToast(R.string.garvinia_live_record_unknown_failed);
         isSuccess = false;
      }

      if (isSuccess) {
         this.showRecordShow();
         // A manual recording leads to the share dialog. An auto recording instead publishes its
         // file path under "data_live_auto_record_finish".
         if (!this.isAutoRecord) {
            // If a share dialog is already showing, the method returns before the final
            // isRecording reset.
            if (this.shareDialog != null && this.shareDialog.isDialogShowing()) {
               return;
            }
            this.shareDialog = new RecordShareDialog(ActivityUtils.getActivity(this.context), null, this.shareCallback, this.isAnchorRecord, 1, this.recordFilePath);
            this.shareDialog.setOnDismissListener(this);
            // Showing the dialog waits 100 ms. The UI is reset first, and the dialog is skipped if
            // one is already showing, if the shared recorder reports itself active, or if a
            // fragment with the dialog's tag is already added.
            this.contentView.postDelayed(new Runnable() {
               public static ChangeQuickRedirect changeQuickRedirect;

               @Override
               public void run() {
                  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55004).isSupported) {
                     return;
                  }

                  VSLiveRecordWidget.this.resetRecordUi();
                  if (!VSLiveRecordWidget.this.isViewValid()) {
                     return;
                  }

                  if (VSLiveRecordWidget.this.shareDialog != null && VSLiveRecordWidget.this.shareDialog.isDialogShowing()) {
                     return;
                  }

                  if (ActionHandlerHub.getInstance().getRecorder().isActive()) {
                     return;
                  }

                  ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.PREVIEW);
                  FragmentManager fm = ((FragmentActivity)VSLiveRecordWidget.this.context).getSupportFragmentManager();
                  // The tag is LiveRecordDialog's simple class name, and the same tag is used in
                  // showDialog, so this check catches a dialog already shown by an earlier stop.
                  Fragment dialog = fm.findFragmentByTag(LiveRecordDialog.class.getSimpleName());
                  if (dialog != null && dialog.isAdded()) {
                     LogUtils.error("LiveRecordWidget", "Fragment " + dialog + " already added.");
                     return;
                  } else {
                     LogUtils.error("LiveRecordWidget", "Show record share dialog " + VSLiveRecordWidget.this.shareDialog);
                     VSLiveRecordWidget.this.markShareGuide(true);
                     VSLiveRecordWidget.this.shareDialog.showDialog(((FragmentActivity)VSLiveRecordWidget.this.context).getSupportFragmentManager(), LiveRecordDialog.class.getSimpleName());
                  }
               }
            }, 100L);
         } else {
            // isAutoRecord is cleared only when the data center exists; without it the flag stays
            // set for the next stop.
            if (this.dataCenter != null) {
               this.dataCenter.put("data_live_auto_record_finish", this.recordFilePath);
               this.isAutoRecord = false;
            }

            this.resetRecordUi();
         }
      } else {
         this.resetRecordUi();
      }

      // Reached on every path except the early return for an already-showing dialog.
      this.isRecording = false;
   }

   private void showRecordShow() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55047).isSupported) {
         return;
      }

      EventTracker tracker = EventTracker.of(this.dataCenter);
      HashMap<String, String> args = new HashMap<>();
      // Duration is reported in milliseconds from whole seconds, e.g. 12 s becomes "12000".
      args.put("vs_record_duration", String.valueOf(this.recordSeconds * 1000));
      tracker.track("end_record_show", args);
   }

   public final void updateWatchMargin(int margin) {
      if (PatchProxy.proxy(new Object[]{margin}, this, changeQuickRedirect, false, 55041).isSupported) {
         return;
      }

      // Only the third margin argument receives the value; every other argument is -3.
      UIUtils.updateLayoutMargin(this.watchContainer, -3, -3, margin, -3);
   }

   public final void updateBottomMargin() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55048).isSupported) {
         return;
      }

      Room room = this.dataCenter == null ? null : (Room)this.dataCenter.get("data_room");
      boolean isMediaRoom = room != null && room.isMediaRoom();
      // This margin applies only in landscape when split mode is possible.
      // onEvent(LandscapeRootViewChangeEvent) handles the opposite case.
      if (!this.isPortrait() && LandscapeChatChecker.canEnterSplitMode(this.isAnchorRecord, isMediaRoom)) {
         // 188dp keeps the timer clear while the guide is not shown and landscape blocking is off;
         // otherwise it sits 14dp from the edge.
         if (!this.isGuideShown && !LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue()) {
            this.updateWatchMargin(ScreenUtils2.dpToPxInt(188.0F));
         } else {
            this.updateWatchMargin(ScreenUtils2.dpToPxInt(14.0F));
         }

      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 55024).isSupported) {
         return;
      }

      switch(requestCode) {
      case 42342:
         // Result code 0 is Activity.RESULT_CANCELED. The user refused capture, so the panel
         // resets, and an auto recording also closes the panel.
         if (resultCode == 0) {
            LiveUtils.logValue("hookActivityResult, resultCode = ", resultCode, "VSLiveRecordWidget");
            ToastUtils.showResToast(R.string.garvinia_live_record_media_projection_failed);
            this.resetRecordUi();
            if (this.isAutoRecord) {
               this.hide();
            }

            return;
         }

         // The granted intent is also stored in the shared recorder, so later startRecord calls
         // reuse it without prompting again.
         this.projectionIntent = data;
         ActionHandlerHub.getInstance().getRecorder().setIntent(data);
         if (this.contentView != null) {
            // The retry waits 300 ms and runs only if no recording began in the meantime and the
            // view is still valid.
            this.contentView.postDelayed(() -> {
               if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55014).isSupported) {
                  return;
               }

               if (!this.isRecording && this.isViewValid()) {
                  this.startRecord();
               }

            }, 300L);
            return;
         }
      }

   }

   @Override
   public void onChanged(Object v) {
      KVData kvData = (KVData)v;
      if (PatchProxy.proxy(new Object[]{kvData}, this, changeQuickRedirect, false, 55042).isSupported) {
         return;
      }

      // Only non-null values published under the margin key are applied.
      if (kvData != null && kvData.getData() != null && kvData.getKey().equals("data_record_watch_layout_margin")) {
         this.updateWatchMargin((Integer)kvData.getData());
      }

   }

   @Override
   public void onClick(View v) {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55031).isSupported) {
         return;
      }

      // The dismiss area closes the panel, and the start button begins a manual recording, which
      // is why isAutoRecord is cleared before it.
      if (R.id.dismiss_view == v.getId()) {
         this.hide();
      } else if (R.id.iv_start == v.getId()) {
         this.isAutoRecord = false;
         this.startRecord();
      } else if (R.id.ll_record_watch == v.getId()) {
         // Stopping before the minimum is refused with a toast naming the minimum. For example,
         // with a minimum of 5 a tap at 3 s keeps recording.
         if (this.recordSeconds < this.minRecordSeconds) {
            ToastUtils.showToast(this.context.getString(R.string.garvinia_live_record_3s_hint, this.minRecordSeconds));
         } else {
            this.stopRecord(true);
         }
      }

   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 55025).isSupported) {
         return;
      }

      // Runs when the share dialog closes. It reports FINISH and resets the panel before handing
      // control back to the shared recorder.
      ActionHandlerHub.getInstance().getRecorder().addRecordListener(PublishRecorder.RecordStatus.FINISH);
      this.resetRecordUi();
      // start() on the shared recorder is called only while a file path is held, and clearing the
      // path afterwards keeps later calls from repeating it.
      if (!TextUtils.isEmpty(this.recordFilePath)) {
         ActionHandlerHub.getInstance().getRecorder().start();
      }

      this.recordFilePath = null;
      DialogRegistry.getInstance().release();
      this.markShareGuide(false);
   }

   public final void onEvent(ToggleEvent event) {
      if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 55020).isSupported) {
         return;
      }

      this.updateBottomMargin();
   }

   @Override
   public void onStop() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55008).isSupported) {
         return;
      }

      super.onStop();
      // Leaving the screen ends a running recording, and it counts as a success only if the
      // minimum length was reached.
      if (this.isRecording) {
         this.stopRecord(this.recordSeconds >= this.minRecordSeconds);
      }

   }

   public void onEvent(FlagEvent2 event) {
      boolean var2 = event.flag;
   }

   @Override
   public String getSpm() {
      return "a100.a100.a198";
   }

   public final void onEvent(LandscapeRootViewChangeEvent event) {
      if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 55016).isSupported) {
         return;
      }

      Room room = this.dataCenter == null ? null : (Room)this.dataCenter.get("data_room");
      boolean isMediaRoom = room != null && room.isMediaRoom();
      // Only in landscape without split mode does the timer follow the root view's end margin.
      if (!this.isPortrait() && !LandscapeChatChecker.canEnterSplitMode(this.isAnchorRecord, isMediaRoom)) {
         int unshowedMargin = event.getMarginEnd();
         // The margin is 14dp plus the event's end margin. For example, at density 3 with an end
         // margin of 40 px, it is 42 + 40 = 82 px.
         final int margin = ScreenUtils2.dpToPxInt(14.0F) + unshowedMargin;
         // Before the views are bound there is no timer container to move, so the update is stored
         // and run once by onStartRecordEvent, which then clears it.
         if (!this.isViewsBound) {
            // Applied once the views are bound.
            this.pendingMarginUpdate = () -> {
               if (PatchProxy.proxy(new Object[]{margin}, this, changeQuickRedirect, false, 55028).isSupported) {
                  return;
               }

               this.updateWatchMargin(margin);
               this.pendingMarginUpdate = null;
            };
         } else {
            this.updateWatchMargin(margin);
         }
      }

   }
}

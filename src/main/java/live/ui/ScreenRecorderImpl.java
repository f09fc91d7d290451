/*
 * Drives screen recording through an IRecorderManager taken from the FrameSaver host. The
 * constructor pushes the capture Intent into the manager by reflection and keeps a reference to
 * its Config, and the params methods copy settings between that Config and a ScreenRecorderConfig.
 * startRecord resolves an output .mp4 path and starts the manager after a 500 ms delay, either
 * directly or through a bound record service when the host app names one. stopRecord cancels a
 * pending start, stops the manager and releases the service. Progress and failures reach the
 * optional ClickListener through private notifiers, which the static notify methods expose to
 * other classes.
 */
package live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.recorder.IRecorderManager;

import app.core.ServiceLocator;
import app.live.flag.FrameSaver;
import app.live.recordpreview.RecordServiceBinder;
import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * 录屏控制器
 */
public class ScreenRecorderImpl implements ScreenRecorder {
  /**
   * Passed to every PatchProxy.proxy call below; whenever a call's result reports isSupported, the
   * method returns at once and its own body does not run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public String logTag = "LiveRecordController";

  public FrameSaver host;
  public IRecorderManager recorderManager;
  /**
   * Handle to the delayed start scheduled by startRecord; stopRecord disposes it so a start still
   * waiting out its 500 ms never fires.
   */
  public Disposable recordSubscription;
  public final Context context;
  /**
   * When getConfig returned an object, this is that same reference, so applyRecordParams writes
   * straight into the manager's config; it stays null when there is no manager.
   */
  public IRecorderManager.Config config;
  /**
   * Passed unchanged to recorderManager.start; only applyRecordParams changes it.
   */
  public int recordMode = 1;

  /**
   * Optional; every notifier checks it for null and drops the event when it is unset.
   */
  public ClickListener listener;
  /**
   * Set only by the service branch of startRecord and cleared by stopRecord, so it is non-null
   * from such a start until the next stop.
   */
  public RecordServiceBinder serviceLauncher;


  /**
   * host.getRecorderMgr() may return null; the reflective injection then fails inside its own
   * catch, config stays null, and startRecord later reports error -1.
   */
  public ScreenRecorderImpl(Intent screenIntent, Context context, FrameSaver host) {
    this.host = host;
    this.recorderManager = host.getRecorderMgr();
    injectIntentToRecorderManager(recorderManager, screenIntent);
    this.config = recorderManager == null ? null : recorderManager.getConfig();
    this.context = context;
  }

  /* Injects the screen capture intent into the recorder manager's private mScreenIntent field.
   * */
  private void injectIntentToRecorderManager(IRecorderManager manager, Intent screenIntent) {
    if (PatchProxy.proxy(new Object[]{manager, screenIntent}, this, changeQuickRedirect, false, 84110).isSupported) {
      return;
    }
    try {
      // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
      // field must be declared on the concrete manager class; otherwise NoSuchFieldException lands
      // in the catch.
      Class<? extends IRecorderManager> klazz = manager.getClass();
      Field intent = klazz.getDeclaredField("mScreenIntent");
      intent.setAccessible(true);
      intent.set(manager, screenIntent);
    } catch (Exception e) {
      // The failure is only logged at debug level and construction carries on.
      Log.d(logTag, "inject screen intent error");
    }
  }

  /**
   * Returns defaults when no config exists. Mode is reported from recordMode.
   */
  public ScreenRecorderConfig getRecordParams() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84107);
    if (proxyResult.isSupported) {
      return (ScreenRecorderConfig) proxyResult.result;
    }
    ScreenRecorderConfig recordParams = new ScreenRecorderConfig();
    // In this case mode is not filled from recordMode either, so the caller sees only the
    // ScreenRecorderConfig field defaults.
    if (this.config == null) {
      return recordParams;
    }
    recordParams.hasVideo = config.havaVideo;
    recordParams.videoWidth = config.videoWidth;
    recordParams.videoHeight = config.videoHeight;
    recordParams.videoBitrate = config.videoBitrate;
    recordParams.videoFps = config.videoFps;
    recordParams.videoHighProfile = config.videoProfileHigh;

    recordParams.hasAudio = config.haveAudio;
    recordParams.audioSampleRate = config.audioSample;
    recordParams.audioChannels = config.audioChannel;
    recordParams.audioBitrate = config.audioBitrate;

    recordParams.useMediaMuxer = config.useMediaMuxer;
    // Mode is kept on the controller rather than in the Config and is passed to start as a
    // separate argument.
    recordParams.mode = recordMode;

    return recordParams;
  }

  public void applyRecordParams(ScreenRecorderConfig recordParams) {
    if (PatchProxy.proxy(new Object[]{recordParams}, this, changeQuickRedirect, false, 84116).isSupported) {
      return;
    }
    // A Config created here lets params be stored without a manager, but startRecord still reports
    // -1 while recorderManager is null.
    if (this.config == null) {
      this.config = new IRecorderManager.Config();
    }

    this.config.havaVideo = recordParams.hasVideo;
    this.config.videoWidth = recordParams.videoWidth;
    this.config.videoHeight = recordParams.videoHeight;
    this.config.videoBitrate = recordParams.videoBitrate;
    this.config.videoFps = recordParams.videoFps;
    this.config.videoProfileHigh = recordParams.videoHighProfile;

    this.config.haveAudio = recordParams.hasAudio;
    this.config.audioSample = recordParams.audioSampleRate;
    this.config.audioChannel = recordParams.audioChannels;
    this.config.audioBitrate = recordParams.audioBitrate;

    this.config.useMediaMuxer = recordParams.useMediaMuxer;
    recordMode = recordParams.mode;
  }

  public void startRecord(String path) {
    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 84118).isSupported) {
      return;
    }
    // Precondition failures go to the listener with code -1 instead of being thrown; nothing is
    // started or created on disk.
    if (this.config == null || TextUtils.isEmpty(path) || recorderManager == null) {
      onRecorderError(-1, new NullPointerException("Config or Path or RecorderManager must not be allowed to be null!"));
      return;
    }
    // The suffix test ignores case, so "/a/Clip.MP4" is used as a file as is, while any other path
    // is treated as a directory, created with its parents if missing, and given a generated file
    // name.
    boolean isNotFile = !path.toLowerCase().endsWith(".mp4");
    if (isNotFile) {
      File pathFile = new File(path);
      if (!pathFile.exists()) {
        pathFile.mkdirs();
      }
    }
    // save video file
    if (isNotFile) {
      StringBuilder name = new StringBuilder(path);
      name.append("/record_")
          .append(config.videoWidth).append("x")
          .append(config.videoHeight).append("@");
      name.append(config.videoFps).append("fps.mp4");
      path = name.toString();
    }

    final String recordPath = path;
    // The listener hears onRecordPrepared synchronously, before either branch schedules its 500 ms
    // delayed start.
    this.onRecordPrepared();

    // A non-empty service name from the host app selects the service branch; an empty one starts
    // the manager directly.
    String serviceName = ServiceLocator.getService(IHostApp.class).getRecordServiceName();
    if (StringUtils.isEmpty(serviceName)) {
      recordSubscription = Observable.just(1)
              .delay(500, TimeUnit.MILLISECONDS)
              .subscribe(integer -> {
                if (PatchProxy.proxy(new Object[]{recordPath, integer}, this, changeQuickRedirect, false, 84109).isSupported) {
                  return;
                }
                // Runs on the scheduler that delay() uses, which is RxJava's computation scheduler
                // by default, not on the calling thread.
                recorderManager.start(recordPath, new RecorderListenerAdapter(this), config, recordMode);
              }, e -> {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 84108).isSupported) {
                  return;
                }
                // Rx errors, including an exception thrown by start inside the subscriber, become
                // code -100 with only the message carried over.
                onRecorderError(-100, new Exception(e.getMessage()));
              });
    } else {
      // The assignment inside just() stores the binder in serviceLauncher at once, before the
      // delay, so stopRecord can reach it during the wait; the binder's callback is what starts
      // the recorder, using the service listener adapter.
      recordSubscription = Observable.just(serviceLauncher = new RecordServiceBinder(context, () -> {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordPath}, this, changeQuickRedirect, false, 84114);
        if (proxyResult.isSupported) {
          return (Unit) proxyResult.result;
        }
        recorderManager.start(recordPath, new ServiceRecorderListenerAdapter(this), config, recordMode);
        return Unit.INSTANCE;
      }))
              .delay(500, TimeUnit.MILLISECONDS)
              .subscribe(ScreenRecorderImpl::bindRecordService, e -> {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 84113).isSupported) {
                  return;
                }
                onRecorderError(-100, new Exception(e.getMessage()));
              });
    }

  }

  public void stopRecord() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84111).isSupported) {
      return;
    }
    // Disposing first cancels a start still waiting in its delay, so it cannot fire after the
    // stop.
    if (this.recordSubscription != null && !this.recordSubscription.isDisposed()) {
      this.recordSubscription.dispose();
    }
    if (this.recorderManager != null) {
      this.recorderManager.stop();
    }
    if (serviceLauncher != null) {
      serviceLauncher.stopAndUnbindRecordService();
      // Clearing the reference makes a repeated stopRecord skip the service teardown.
      serviceLauncher = null;
    }

  }

  /**
   * 通知:录屏已经准备好
   */
  private void onRecordPrepared() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84119).isSupported) {
      return;
    }
    if (this.listener != null) {
      this.listener.onRecordPrepared();
    }
  }

  /**
   * 通知:录屏开始
   */
  private void onRecorderStarted() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84112).isSupported) {
      return;
    }

    if (this.listener != null) {
      this.listener.onRecorderStarted();
    }
  }

  /**
   * 通知:录屏停止
   */
  private void onRecorderStoped(String path) {
    if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 84121).isSupported) {
      return;
    }
    if (this.listener != null) {
      this.listener.onRecorderStoped(path);
    }
  }

  /**
   * 统一处理在录屏过程中出现的异常情况，参数为实际捕获的异常
   *
   * @param errorCode 错误码
   * @param ex 真实记录错误的异常
   */
  public final void onRecorderError(int errorCode, Exception ex) {
    // The codes used in this class are -1 for a missing config, path or manager, and -100 for
    // failures in the delayed start.
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), ex}, this, changeQuickRedirect, false, 84123).isSupported) {
      return;
    }
    if (this.listener != null) {
      this.listener.onRecorderError(errorCode, ex);
    }
  }

  /**
   * Static forwarders that take the controller as an argument make the private notifiers reachable
   * from other classes; a null controller throws NullPointerException.
   */
  public static void notifyRecorderStarted(ScreenRecorderImpl screenRecordController) {
    if (PatchProxy.proxy(new Object[]{screenRecordController}, null, changeQuickRedirect, true, 84120).isSupported) {
      return;
    }
    screenRecordController.onRecorderStarted();
  }

  /**
   * Forwards the stop event and its path to the listener through onRecorderStoped.
   */
  public static void notifyRecorderStopped(ScreenRecorderImpl screenRecordController, String s) {

    if (PatchProxy.proxy(new Object[]{screenRecordController, s}, null, changeQuickRedirect, true, 84115).isSupported) {
      return;
    }
    screenRecordController.onRecorderStoped(s);
  }

  /**
   * Forwards any error code unchanged to onRecorderError.
   */
  public static void notifyRecorderError(ScreenRecorderImpl screenRecordController, int i, Exception e) {

    if (PatchProxy.proxy(new Object[]{screenRecordController, Integer.valueOf(i), e}, null, changeQuickRedirect, true, 84117).isSupported) {
      return;
    }
    screenRecordController.onRecorderError(i, e);
  }

  /**
   * Method-reference target for the service branch's subscribe, which runs once the 500 ms delay
   * ends.
   */
  public static void bindRecordService(RecordServiceBinder binder) {
    if (PatchProxy.proxy(new Object[]{binder}, null, changeQuickRedirect, true, 84122).isSupported) {
      return;
    }
    binder.startAndBindRecordService();
  }


}

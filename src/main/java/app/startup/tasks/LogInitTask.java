/*
 * Configures and starts ALog as a background task. It fills a LogConfig.Builder with size limits,
 * gets a LogConfig either from a redirect or by copying the builder fields and resolving the
 * buffer and log directories, and passes an AlogFileProvider to the event bus holder. It then
 * initializes ALog with debug off. The whole setup is skipped when the LogPatchHolder redirect
 * takes the call, and the context must be an Application for the cast to succeed.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.agilelogger.ALog;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.log2.AlogFileProvider;
import app.log2.LogPatchHolder;
import base.alog.LogConfig;
import base.alog.dirs.LogDirs;
import sdk.event.EventBusHolder;

import java.io.File;

public class LogInitTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135502).isSupported) {
      return;
    }
    Application application = (Application) context;
    if (!PatchProxy.proxy(new Object[]{application}, null, LogPatchHolder.changeQuickRedirect, true, 131445).isSupported) {
      LogConfig.Builder builder = new LogConfig.Builder(application.getApplicationContext());
      // maxDirSize is exactly ten times perSize.
      builder.maxDirSize = 10485760;
      builder.perSize = 1048576;
      PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, LogConfig.Builder.changeQuickRedirect, false,
          121922);
      LogConfig config;
      if (buildResult.isSupported) {
        config = (LogConfig) buildResult.result;
      } else {
        // Each builder field is copied onto the config, and the two directory paths are worked out
        // here from the builder's context.
        config = new LogConfig(null);
        config.context = builder.context;
        config.logLevel = builder.logLevel;
        config.maxDirSize = builder.maxDirSize;
        config.perSize = builder.perSize;
        String bufferDirPath;
        if (TextUtils.isEmpty(null)) {
          Context appContext = builder.context;
          PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{appContext}, null, LogDirs.changeQuickRedirect,
              true, 121939);
          if (dirResult.isSupported) {
            bufferDirPath = (String) dirResult.result;
          } else {
            // The buffer directory is ALOG under the internal files directory, created if it does
            // not exist; a null files directory leaves the buffer path null.
            File filesDir = appContext.getFilesDir();
            if (filesDir != null) {
              File file = new File(filesDir.getAbsolutePath(), "ALOG");
              if (!file.exists()) {
                file.mkdir();
              }
              bufferDirPath = file.getAbsolutePath();
            } else {
              bufferDirPath = null;
            }
          }
        } else {
          bufferDirPath = null;
        }
        config.bufferDirPath = bufferDirPath;
        String logDirPath = null;
        if (TextUtils.isEmpty(null)) {
          Context appContext = builder.context;
          PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{appContext}, null, LogDirs.changeQuickRedirect,
              true, 121938);
          File logDir;
          if (dirResult.isSupported) {
            logDir = (File) dirResult.result;
          } else {
            // Uses the external logs directory when there is one; when getExternalFilesDir returns
            // null it uses logs under the internal files directory, creating it if absent.
            File externalFilesDir = appContext.getExternalFilesDir("logs");
            logDir = externalFilesDir == null ? new File(appContext.getFilesDir(), "logs") : externalFilesDir;
            if (!logDir.exists()) {
              logDir.mkdir();
            }
          }
          logDirPath = logDir.getAbsolutePath();
        }
        config.logDirPath = logDirPath;
        config.maxLogDays = builder.maxLogDays;
        config.compress = builder.compress;
        config.encrypt = builder.encrypt;
        config.writeInBackground = builder.writeInBackground;
        config.syncFlush = builder.syncFlush;
      }
      AlogFileProvider provider = new AlogFileProvider();
      // If the event bus is not initialized yet, the provider is stored in pendingProvider instead
      // of being set now.
      if (EventBusHolder.initialized) {
        EventBusHolder.getInstance().setProvider(provider);
      } else {
        EventBusHolder.pendingProvider = provider;
      }
      // ALog is initialized only after the provider has been handed over, and debug is turned off
      // right after.
      ALog.init(config);
      ALog.setDebug(false);
    }
  }

  @Override
  public TaskType type() {
    return TaskType.BACKGROUND;
  }
}

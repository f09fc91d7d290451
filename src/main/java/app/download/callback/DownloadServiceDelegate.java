/*
 * Declares the hooks that a DownloadService subtype hands its Android lifecycle calls to (onBind,
 * onStartCommand, onDestroy). It also covers starting and stopping foreground mode, registering
 * task listeners, and checking and starting pending tasks.
 */
package app.download.callback;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import app.download.model.TaskListener;

import com.ss.android.socialbase.downloader.downloader.DownloadService;

import java.lang.ref.WeakReference;

public interface DownloadServiceDelegate<T extends DownloadService> {

    IBinder onBind(Intent intent);

    void startService();

    void onDestroy();

    void onStartCommand(Intent intent, int inte1, int inte2);

    /**
     * The service arrives as a WeakReference, so this reference alone does not keep the service
     * from being garbage collected.
     */
    void setDownloadService(WeakReference<T> service);

    void addTaskListener(TaskListener listener);

    void removeTaskListener(TaskListener taskListener);

    void setServiceCallback(ServiceCallback listener);

    void removeDownload(int downloadId);

    void stopForeground(boolean status);

    void startForeground(int id, Notification notification);

    boolean isServiceReady();

    boolean hasPendingData();

    void startPendingTasks();

}

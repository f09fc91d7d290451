package app.core2.download.support;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import app.util.AppContext2;

/** Process-level helpers of the download install. */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    /** Moves the app's task to the front, if it has one; failures are ignored. */
    public static void bringAppToFront() {
        try {
            Context context = AppContext2.context;
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = manager.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                tasks.get(0).moveToFront();
            }
        } catch (Throwable ignored) {
        }
    }
}

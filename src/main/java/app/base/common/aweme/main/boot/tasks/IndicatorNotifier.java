package app.base.common.aweme.main.boot.tasks;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.flavor.StartupTask;
import app.flavor.TaskType;

/**
 * The Fresco start-up task (AwemeApplication.frescoInitTask): initialises the image pipeline once,
 * on the main thread, before any view loads an image.
 */
public class IndicatorNotifier extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.MAIN;
    }

    @Override
    public void run(Context application) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(application);
        }
    }
}

/*
 * Registers a StorageCallback with RouterHub and then attaches the application to it. The cast
 * requires the passed Context to be the Application itself; any other Context throws
 * ClassCastException.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.link.uri.RouterHub;
import app.link.uri.StorageCallback;

public class StorageInitTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        RouterHub.register(new StorageCallback());
        RouterHub.attachApplicationContext((Application) context);
    }
}

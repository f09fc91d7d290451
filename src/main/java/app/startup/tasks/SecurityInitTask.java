/*
 * Runs MetaSecTask and then NetInitTask, in that order, inside one background task by calling
 * their run methods directly. Their own type() values play no part here.
 */
package app.startup.tasks;

import android.content.Context;

import app.flavor.StartupTask;
import app.flavor.TaskType;

public class SecurityInitTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        new MetaSecTask().run(context);
        new NetInitTask().run(context);
    }
}

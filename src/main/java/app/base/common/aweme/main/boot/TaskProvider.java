package app.base.common.aweme.main.boot;

import java.util.List;

import app.flavor.StartupTask;

/**
 * Gives the start-up tasks of the task-optimised start: the core tasks that AwemeApplication.init
 * dispatches first, and the remaining tasks that the Application hands to LegoRegistry.
 */
public interface TaskProvider {
    List<StartupTask> provideCoreTasks();

    List<StartupTask> getTasks();
}

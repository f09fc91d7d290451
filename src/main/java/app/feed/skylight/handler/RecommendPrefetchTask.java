/*
 * Background startup task queued by RecommendFeedFragment.onViewCreated; its constructor ignores
 * the fragment and run does nothing.
 */
package app.feed.skylight.handler;

import android.content.Context;

import app.flavor.StartupTask;
import app.flavor.TaskType;

public class RecommendPrefetchTask extends StartupTask {

    public RecommendPrefetchTask(RecommendFeedFragment fragment) {}

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
    }
}

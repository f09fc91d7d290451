/*
 * Measures frame rate only while a RecyclerView moves: the FpsMonitor starts when scrolling begins
 * and stops once the list comes to rest.
 */
package app.feed.room;

import androidx.recyclerview.widget.RecyclerView;

import perf.apm.core.render.fps.FpsMonitor;

public class FeedScrollTracker extends RecyclerView.OnScrollListener {
    public final FpsMonitor fpsMonitor;

    public FeedScrollTracker(String scene) {
        this.fpsMonitor = new FpsMonitor(scene, false);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging and settling both count as moving, so a fling keeps the monitor running until
        // the list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fpsMonitor.stop();
        } else {
            fpsMonitor.start();
        }
    }
}

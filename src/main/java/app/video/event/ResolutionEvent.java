/*
 * Player event of type 119 that keeps the given resolution object.
 */
package app.video.event;

import com.ss.ttvideoengine.Resolution;

public class ResolutionEvent extends PlayerEvent {
    public Resolution resolution;

    public ResolutionEvent(Resolution resolution, int resolutionValue) {
        super(119);
        this.resolution = resolution;
    }
}

/*
 * Player event whose type code is chosen by the caller; it keeps the resolution and, only when
 * that is non-null, its toString text.
 */
package app.video.event;

import com.ss.ttvideoengine.Resolution;

public class ResolutionChangeEvent extends PlayerEvent {
    public Resolution resolution;
    public String resolutionName;

    public ResolutionChangeEvent(int type, Resolution resolution, boolean allReady) {
        super(type);
        this.resolution = resolution;
        if (resolution != null) {
            this.resolutionName = resolution.toString();
        }
    }
}

/*
 * Player event fixed to type code 501, with no fields of its own.
 */
package app.video.event;

import com.ss.ttvideoengine.model.VideoRef;

public class VideoRefEvent extends PlayerEvent {

    public VideoRefEvent(VideoRef videoRef) {
        super(501);
    }
}

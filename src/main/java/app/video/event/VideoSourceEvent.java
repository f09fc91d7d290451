/*
 * Player event fixed to type code 115, with no fields of its own.
 */
package app.video.event;

import app.video.model.VideoSource;

public class VideoSourceEvent extends PlayerEvent {

    public VideoSourceEvent(VideoSource videoSource) {
        super(115);
    }
}

// Replaces the video engine's resolution levels (com.ss.ttvideoengine.Resolution), lowest first,
// with the names the server gives each level for video streams.
package com.ss.ttvideoengine;

import java.util.ArrayList;
import java.util.List;

public enum Resolution {
    Standard("360p"), High("480p"), SuperHigh("720p"), ExtremelyHigh("1080p"), FourK("4k"), HDR("hdr"),
    Auto("auto");

    /** The levels in use, as the app last filled them. */
    public static final List<Resolution> qualityList = new ArrayList<>();

    private final String videoName;

    Resolution(String videoName) {
        this.videoName = videoName;
    }

    /** The level's name for the stream type (VideoRef.TYPE_VIDEO gives "360p" ... ). */
    public String toString(int type) {
        return videoName;
    }

    public int getIndex() {
        return ordinal();
    }

    public static Resolution[] getAllResolutions() {
        return new Resolution[]{Standard, High, SuperHigh, ExtremelyHigh, FourK, HDR};
    }

    /** The level named name for the stream type, or null. */
    public static Resolution fromName(String name) {
        for (Resolution resolution : values()) {
            if (resolution.videoName.equalsIgnoreCase(name) || resolution.name().equalsIgnoreCase(name)) return resolution;
        }
        return null;
    }
}

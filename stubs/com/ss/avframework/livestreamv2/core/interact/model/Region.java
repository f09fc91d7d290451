// Replaces the stream pusher SDK's mixed-stream layout region
// (com.ss.avframework.livestreamv2.core.interact.model.Region): one guest's place in the mixed picture
// (position and size as fractions of the canvas), media type, status, mute and talking flags, user
// id and whether it is written to the SEI, set fluently.
package com.ss.avframework.livestreamv2.core.interact.model;

/**
 * Keeps one guest's layout entry: each fluent setter stores its value as given and returns this,
 * and nothing checks that the canvas fractions, z order or flags fall in any range.
 */
public class Region {
    private String interactId;
    private long userId;
    private int mediaType;
    private int status;
    private double x;
    private double y;
    private double width;
    private double height;
    private int zOrder;
    private boolean writeToSei;
    private boolean muteVideo;
    private boolean muteAudio;
    private boolean talking;

    public Region() {
    }

    public Region(String interactId) {
        this.interactId = interactId;
    }

    public Region interactId(String value) { interactId = value; return this; }
    public Region userId(long value) { userId = value; return this; }
    public Region mediaType(int value) { mediaType = value; return this; }
    public Region status(int value) { status = value; return this; }
    public Region zOrder(int value) { zOrder = value; return this; }
    public Region writeToSei(boolean value) { writeToSei = value; return this; }
    public Region muteVideo(boolean value) { muteVideo = value; return this; }
    public Region muteAudio(boolean value) { muteAudio = value; return this; }
    public Region talking(boolean value) { talking = value; return this; }

    public Region position(double left, double top) {
        x = left;
        y = top;
        return this;
    }

    public Region size(double w, double h) {
        width = w;
        height = h;
        return this;
    }

    public String getInteractId() { return interactId; }
    public long getUserId() { return userId; }
    public int getMediaType() { return mediaType; }
    public int getStatus() { return status; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getWidth() { return width; }
    public double getHeight() { return height; }
    public int getZOrder() { return zOrder; }
    public boolean needWriteToSei() { return writeToSei; }
    public boolean isMuteVideo() { return muteVideo; }
    public boolean isMuteAudio() { return muteAudio; }
    public boolean isTalking() { return talking; }
}

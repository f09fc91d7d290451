package com.ss.android.ugc.aweme.player.bitrate.api;

import com.google.gson.annotations.SerializedName;

import app.feed.ready.PlayAddr;

/**
 * One gear of a video as the feed sends it: its bitrate, gear name, codec, resolution and the
 * address that plays it. A gear is itself a selection result, naming itself.
 */
public class Bitrate implements IBitrateSelectResult {
    @SerializedName("bit_rate")
    public int bitrate;
    @SerializedName("gear_name")
    public String gearName;
    /** 1 when the gear is H.265. */
    @SerializedName("is_h265")
    public int isH265;
    @SerializedName("resolution")
    public int resolution;
    @SerializedName("play_addr")
    public PlayAddr playAddr;

    public PlayAddr getPlayAddr() {
        return playAddr;
    }

    public boolean isH265() {
        return isH265 == 1;
    }

    @Override
    public Bitrate get() {
        return this;
    }
}

package com.ss.android.ugc.aweme.player.bitrate.api;

/** The gear that bitrate selection picked for a video. */
public interface IBitrateSelectResult {
    Bitrate get();
}

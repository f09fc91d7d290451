package app.live.sdk.plugin.hostapi;

/** Reports the sticker panel's events for the host app. */
public interface StickerMobHelper {
}

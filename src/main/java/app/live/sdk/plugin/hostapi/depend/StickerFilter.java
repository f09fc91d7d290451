package app.live.sdk.plugin.hostapi.depend;

/** Filters the stickers that the host app's sticker panel offers. */
public interface StickerFilter {
}

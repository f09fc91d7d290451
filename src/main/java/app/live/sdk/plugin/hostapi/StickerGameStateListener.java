package app.live.sdk.plugin.hostapi;

/** Told when a sticker game of the host app's sticker view changes state. */
public interface StickerGameStateListener {
}

package app.live.sdk.plugin.hostapi.depend;

/** Processes the pixel-loop sticker data of the live sticker panel. */
public interface PixelLoopProcessor {
}

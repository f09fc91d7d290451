package app.live.sdk.plugin.hostapi.depend;

/** The challenge (topic) settings handed to the host app's sticker view. */
public class ChallengeStatus {
}

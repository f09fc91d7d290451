package app.live.challenge;

/**
 * Handed to the host's hashtag picker (IHostApp.selectHashTag); the picker reports the chosen
 * hashtag through it.
 */
public interface Listener {
}

package app.challenge;

/**
 * What a feed panel asks of the fragment that hosts it (its feed context): whether the page is
 * active, and to stop playback.
 */
public interface ChallengeManager {
    boolean isActive();

    /** Stops the playback of the page. */
    void update();
}

package app.live.challenge;

/**
 * A hashtag (challenge) of a live room: its id and name, as the host's hashtag picker and
 * recommendation take it.
 */
public class ChallengeModel {
    public String id;
    public String name;

    public ChallengeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

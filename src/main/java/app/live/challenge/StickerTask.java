package app.live.challenge;

/**
 * The hashtag (challenge) a live room carries, kept in the data center under
 * "cmd_update_live_challenge": its id and name.
 */
public class StickerTask {
    private final String id;
    private final String name;

    public StickerTask(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

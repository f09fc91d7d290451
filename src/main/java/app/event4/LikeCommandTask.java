package app.event4;

/**
 * The voice command task that likes the current item (the digg URI); it is RefreshEventTask under the name the command handler uses.
 */
public class LikeCommandTask extends RefreshEventTask {
    public LikeCommandTask(EventPoster poster) {
        super(poster);
    }
}

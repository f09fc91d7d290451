package app.event4;

/**
 * The voice command task that moves to the previous feed item; it is ResumeEventTask under the name the command handler uses.
 */
public class PreviousCommandTask extends ResumeEventTask {
    public PreviousCommandTask(EventPoster poster) {
        super(poster);
    }
}

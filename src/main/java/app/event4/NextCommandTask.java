package app.event4;

/**
 * The voice command task that moves to the next feed item; it is ReportEventTask under the name the command handler uses.
 */
public class NextCommandTask extends ReportEventTask {
    public NextCommandTask(EventPoster poster) {
        super(poster);
    }
}

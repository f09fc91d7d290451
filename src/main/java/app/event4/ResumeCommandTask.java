package app.event4;

/**
 * The voice command task that resumes playback (the resume-play URI); it is CloseEventTask under the name the command handler uses.
 */
public class ResumeCommandTask extends CloseEventTask {
    public ResumeCommandTask(EventPoster poster) {
        super(poster);
    }
}

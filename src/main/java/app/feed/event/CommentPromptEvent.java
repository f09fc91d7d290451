package app.feed.event;

/** The prompt that the comment list came with, and its "more" flag, for the comment bar. */
public class CommentPromptEvent {
    public final String promptText;
    public final int moreFlag;

    public CommentPromptEvent(String promptText, int moreFlag) {
        this.promptText = promptText;
        this.moreFlag = moreFlag;
    }
}

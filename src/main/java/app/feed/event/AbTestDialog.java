package app.feed.event;

/** Asks the feed panel to go on to the next page while auto play is on. */
public class AbTestDialog {
}

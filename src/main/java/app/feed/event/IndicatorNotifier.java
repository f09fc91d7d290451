package app.feed.event;

/** An event of the feed bus that only the recommend feed panel (homepage_hot) acts on. */
public class IndicatorNotifier {
}

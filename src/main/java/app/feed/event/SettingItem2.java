package app.feed.event;

/**
 * Posted by the feed fetch presenter once the load that a pending sync asked for (a pull to
 * refresh) has finished, successfully or not.
 */
public class SettingItem2 {
}

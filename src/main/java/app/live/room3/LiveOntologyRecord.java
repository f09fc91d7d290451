package app.live.room3;

/**
 * What the live service tells the host about the current live-room entry: where it was entered
 * from, how many entries there were, and the drawer feed that belongs to the entry (its title,
 * urls and whether it is available). The session of the room (AppSession) keeps it.
 */
public interface LiveOntologyRecord {
    /** How many times a live room was entered in this process. */
    int getEnterCount();

    String getEnterFrom();

    String getEnterMethod();

    String getDrawerTitle();

    String getInnerFeedUrl();

    int getFeedIndex();

    String getFeedUrl();

    String getTitle();

    String getDrawerSubtitle();

    String getDrawerUrl();

    boolean isDrawerAvailable();

    /** The id of this entry record (the entered room's id), sent with the anti-addiction stay time. */
    String getRecordId();

    /** The tab the room was entered from (the entry's default_tab_type), 0 when none. */
    int getTabType();

    /** The entry's live type (live_type); 1 is a property (drawer animation) entrance, 0 when none. */
    int getLiveType();
}

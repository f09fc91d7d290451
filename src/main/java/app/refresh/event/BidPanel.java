package app.refresh.event;

/** Posted when a feed load has finished: the panels end their pull-to-refresh (DrawerEventListener.update). */
public class BidPanel {
}

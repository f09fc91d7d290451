package app.loadstats;

/** The load stats of the effect list panel (biz key "list"). */
public class ListLoadStats extends GarviniaLoadStats {
    public ListLoadStats() {
        super("list");
    }
}

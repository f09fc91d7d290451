package app.loadstats;

/** The load stats of the effect download panel (biz key "download"). */
public class DownloadLoadStats extends GarviniaLoadStats {
    public DownloadLoadStats() {
        super("download");
    }
}

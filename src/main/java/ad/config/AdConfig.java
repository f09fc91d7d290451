package ad.config;

/**
 * The ad tracker's configuration switches.
 */
public class AdConfig {
    /** Debug mode: log lines are prefixed with the caller's location (see TrackerLog). */
    public boolean debug;
    /** Whether NetworkManager judges connectivity from the networks it tracks (and checks strictly). */
    public boolean checkEnabled;
}

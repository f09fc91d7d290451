package app.logsender;

import java.util.List;

/**
 * The upload config of one config key: its settings (where and how often to upload), its callback
 * (the sender's state), when it last uploaded and the host that last took an upload.
 */
public class BidPanel {
    public Settings settings;
    public Callback callback;
    public long lastUploadTime;
    public String currentHost;

    public BidPanel(Settings settings, Callback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    /** The settings of a config. */
    public interface Settings {
    }

    /** Where entries are uploaded to and how often an upload is retried. */
    public interface UploadSettings {
        /** The wait between retries of one entry, multiplied by its retry count; 0 for none. */
        long getRetryInterval();

        /** The upload addresses, tried in turn. */
        List<String> getUrls();

        /** An address that, when set, is used instead of the list. */
        String getFixedUrl();

        /** How often an entry is tried before it is dropped. */
        int getMaxRetryCount();
    }

    /** The sender side of a config. */
    public interface Callback {
    }
}

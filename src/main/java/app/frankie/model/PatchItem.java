package app.frankie.model;

/**
 * One patch entry of the remote config. toString() gives the one-line form kept in preferences and
 * handed to sub-processes; PatchItem(String) reads that form back.
 */
public class PatchItem {
    private static final String FIELD_SPLIT = ",";

    public String versionCode;
    // URL-encoded JSON array: the primary url followed by the backup urls
    public String url;
    public String md5;
    public boolean supportSubProcess;
    public boolean asyncLoad;

    public PatchItem(String versionCode, String url, String md5, boolean supportSubProcess, boolean asyncLoad) {
        this.versionCode = versionCode;
        this.url = url;
        this.md5 = md5;
        this.supportSubProcess = supportSubProcess;
        this.asyncLoad = asyncLoad;
    }

    public PatchItem(String line) {
        String[] parts = line.split(FIELD_SPLIT, -1);
        if (parts.length >= 5) {
            this.versionCode = parts[0];
            this.url = parts[1];
            this.md5 = parts[2];
            this.supportSubProcess = Boolean.parseBoolean(parts[3]);
            this.asyncLoad = Boolean.parseBoolean(parts[4]);
        }
    }

    @Override
    public String toString() {
        return versionCode + FIELD_SPLIT + url + FIELD_SPLIT + md5 + FIELD_SPLIT + supportSubProcess + FIELD_SPLIT + asyncLoad;
    }
}

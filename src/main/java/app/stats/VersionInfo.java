package app.stats;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson maps JSON keys to a latest version number and a full-package string map.
 */
public class VersionInfo {

    @SerializedName("latest_version")
    public long latestVersion;

    @SerializedName("full_package")
    public Map<String, String> fullPackage;
}

package app.core.android.ugc.main.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a user's "followers_detail": the follower count of the user on one app of the
 * platform, with that app's name, icon and package.
 */
public class FollowerDetail implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("package_name")
    public String packageName;

    @SerializedName("fans_count")
    public int fansCount;

    @SerializedName("open_url")
    public String openUrl;

    @SerializedName("download_url")
    public String downloadUrl;
}

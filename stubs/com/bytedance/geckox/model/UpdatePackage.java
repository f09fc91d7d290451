package com.bytedance.geckox.model;

/**
 * Stand-in for the Gecko offline-resource SDK's UpdatePackage (com.bytedance.geckox, not served by
 * any registry): one channel package that the update check offers, named by its access key,
 * channel and group. The app's update filters (app.update.filter) read these.
 */
public class UpdatePackage {
    private String accessKey;
    private String channel;
    private String groupName;
    private long version;

    public UpdatePackage() {
    }

    public UpdatePackage(String accessKey, String channel, String groupName, long version) {
        this.accessKey = accessKey;
        this.channel = channel;
        this.groupName = groupName;
        this.version = version;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}

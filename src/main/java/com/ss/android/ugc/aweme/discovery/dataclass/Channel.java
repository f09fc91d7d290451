package com.ss.android.ugc.aweme.discovery.dataclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * One channel tab of the discovery page, as the channel list sends it. It travels to its page in
 * the fragment arguments, and two channels with the same id and name are the same tab.
 */
public class Channel implements Serializable {
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("channel_name")
    private String channelName;

    public Channel() {
    }

    public Channel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Channel)) return false;
        Channel other = (Channel) o;
        return Objects.equals(channelId, other.channelId) && Objects.equals(channelName, other.channelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, channelName);
    }
}

package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

/** The anchor's team battle settings: whether team battle invites and matches are accepted, and from friends only. */
public class TeamBattleSetting {
    @SerializedName("accept_invite")
    public boolean acceptInvite;
    @SerializedName("accept_match")
    public boolean acceptMatch;
    @SerializedName("friend_only")
    public boolean friendOnly;
}

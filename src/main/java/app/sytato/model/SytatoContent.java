/*
 * The sytato_content block; pkUserRole is what SytatoMember.getUserRole returns. fanTicket is a
 * string here but a long in the audience models.
 */
package app.sytato.model;

import com.google.gson.annotations.SerializedName;

public class SytatoContent {
    @SerializedName("show_identity")
    public boolean showIdentity;
    @SerializedName("fan_ticket")
    public String fanTicket;
    @SerializedName("pk_user_role")
    public int pkUserRole;
    @SerializedName("resource_id")
    public long resourceId;
    @SerializedName("game_name")
    public String gameName;
}

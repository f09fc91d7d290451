/*
 * Groups a member's three content blocks. SytatoMember.getUserRole reads pkUserRole through
 * sytatoContent.
 */
package app.sytato.model;

import com.google.gson.annotations.SerializedName;

public class SytatoContainer {
    @SerializedName("sytato_content")
    public SytatoContent sytatoContent;
    @SerializedName("pk_content")
    public PkContent pkContent;
    @SerializedName("sytato_audience_content")
    public SytatoAudienceContent audienceContent;
}

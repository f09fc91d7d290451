/*
 * Holds a user's certification state parsed by Gson: whether verified, the certificate id and real
 * name, whether review is still pending, and integer step and status codes.
 */
package app.live.model.certification;

import com.google.gson.annotations.SerializedName;

public class CertificationInfo {

    @SerializedName("is_verified")
    public boolean verified;
    @SerializedName("cert_id")
    public String certId;
    @SerializedName("real_name")
    public String realName;
    @SerializedName("under_reviewing")
    public boolean underReviewing;
    @SerializedName("certification_step")
    public int certificationStep;
    @SerializedName("hotsoon_certification_status")
    public int hotsoonCertificationStatus;
}

/*
 * Gson model of a verification response, with each field bound to its JSON key through
 * SerializedName. Keys absent from the JSON leave int fields at 0 and String or Map fields null.
 */
package g.a.a.b.o.x.certification.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class VerifyResponse {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("msg")
    public String message;

    @SerializedName("zhima_token")
    public String zhimaToken;
    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("url")
    public String url;
    @SerializedName("cert_type")
    public int certType;
    @SerializedName("verified_page_source")
    public String verifiedPageSource;

    /**
     * An int rather than a boolean, so it reads as 0 when the key is missing.
     */
    @SerializedName("age_larger_14")
    public int ageLarger14;
    @SerializedName("merchant_id")
    public String merchantId;

    @SerializedName("cert_token")
    public String certToken;

    @SerializedName("api_request_params")
    public Map<String, String> apiRequestParams;

    @SerializedName("children_cert_token")
    public String childrenCertToken;
    @SerializedName("youth_cert_scene")
    public int youthCertScene;

}

package app.live.jsbridge;

import com.google.gson.annotations.SerializedName;

/**
 * Ticket, scene and mode handed to the OCR certification request builder.
 */
public class CertParams {

    @SerializedName("ticket")
    public String ticket;

    @SerializedName("scene")
    public String scene;


    @SerializedName("mode")
    public String mode;

    /** Read by OcrProxyHandler: the certificate type and the holder's name for the OCR request. */
    @SerializedName("cert_type")
    public String certType;

    @SerializedName("name")
    public String name;

}

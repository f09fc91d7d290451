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

}

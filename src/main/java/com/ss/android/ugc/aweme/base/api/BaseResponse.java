package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every API response carries: the status code (0 for success), its message and the
 * server's extra block. Subclasses add their payload and may check it in {@link #checkValid()}.
 */
public class BaseResponse implements Serializable {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    @SerializedName("extra")
    public Extra extra;

    /**
     * Called once the payload is parsed; a subclass whose content is unusable throws here. The
     * envelope itself is already checked by the client, so the base returns itself.
     */
    public BaseResponse checkValid() throws Exception {
        return this;
    }

    public static class Extra implements Serializable {
        /** The server time in milliseconds. */
        @SerializedName("now")
        public long now;
        @SerializedName("logid")
        public String logid;
    }
}

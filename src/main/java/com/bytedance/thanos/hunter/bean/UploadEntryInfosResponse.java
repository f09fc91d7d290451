/*
 * Holds the code and message of a reply to an entry-info upload, both fixed at construction.
 * ErrorCode lists the codes that come from the server (0 success, 1 no update, negative failures)
 * plus two local codes.
 */
package com.bytedance.thanos.hunter.bean;

import com.google.gson.annotations.SerializedName;

public class UploadEntryInfosResponse {

    @SerializedName("code") public final int    code;
    @SerializedName("message") public final String message;

    public UploadEntryInfosResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static final class ErrorCode {
        /**
         * Both local codes sit at the bottom of the int range, far below the listed server codes
         * -1001 and -5000, so they cannot be mistaken for them.
         */
        public static final int PARAMS_ERROR            = Integer.MIN_VALUE;
        public static final int RESPONSE_ERROR          = Integer.MIN_VALUE + 1;
        public static final int CODE_UPLOAD_PARAMS_ERROR = -1001;
        public static final int CODE_UPLOAD_SERVER_ERROR = -5000;
        public static final int CODE_UPLOAD_SUCCESS      = 0;
        public static final int CODE_UPLOAD_NO_UPDATE    = 1;
    }
}

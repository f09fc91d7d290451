/*
 * Gson-mapped holder that reads the "code_type" JSON field into a long.
 */
package app.agreement;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeInfo {

    @SerializedName("code_type")
    public long codeType;

}

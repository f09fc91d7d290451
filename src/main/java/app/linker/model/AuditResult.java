/*
 * Carries an audit result code, a reason text and a review id from JSON; both numbers default to 0
 * when absent.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class AuditResult {

    @SerializedName("audit_res")
    public long auditRes;

    @SerializedName("reason")
    public String reason;

    @SerializedName("review_id")
    public long reviewId;
}

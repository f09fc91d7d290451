/*
 * Adds the JSON is_verified flag to the shared BaseInfo fields; it stays false when the key is
 * absent.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

public class CertificationInfo : BaseInfo() {
	@SerializedName("is_verified")
	@JvmField
	var verified: Boolean = false
}

/*
 * Adds is_authorized to the BaseInfo fields; a missing key leaves it false.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

public class ContentInfo : BaseInfo() {
	@SerializedName("is_authorized")
	@JvmField
	var authorized: Boolean = false
}

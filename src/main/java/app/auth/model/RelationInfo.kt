/*
 * Same shape as ContentInfo: the BaseInfo fields plus is_authorized, which defaults to false.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

public class RelationInfo : BaseInfo() {
	@SerializedName("is_authorized")
	@JvmField
	var authorized: Boolean = false
}

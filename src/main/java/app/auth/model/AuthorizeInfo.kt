/*
 * Gson model of an authorization prompt, where each field reads the JSON key named in its
 * SerializedName. The three nested objects carry separate relation, content and certification
 * state, and absent keys leave the defaults of null or false.
 */
package app.auth.model

import com.google.gson.annotations.SerializedName

public class AuthorizeInfo {
	@SerializedName("title")
	@JvmField
	var title: String? = null

	@SerializedName("content")
	@JvmField
	var content: String? = null

	@SerializedName("show")
	@JvmField
	var show: Boolean = false

	@SerializedName("toast")
	@JvmField
	var toast: String? = null

	@SerializedName("user_relation")
	@JvmField
	var userRelation: RelationInfo? = null

	@SerializedName("user_content")
	@JvmField
	var userContent: ContentInfo? = null

	@SerializedName("user_certification")
	@JvmField
	var userCertification: CertificationInfo? = null
}

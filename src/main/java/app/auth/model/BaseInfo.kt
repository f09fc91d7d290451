package app.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Fields shared by the three check types. Because the class is abstract, it is only ever filled in
 * through a subclass such as RelationInfo.
 */
public abstract class BaseInfo {
	@SerializedName("show")
	@JvmField
	var show: Boolean = false

	@SerializedName("title")
	@JvmField
	var title: String? = null

	@SerializedName("content")
	@JvmField
	var content: String? = null

	@SerializedName("detail")
	@JvmField
	var detail: String? = null
}

/*
 * Gson maps one category name and its list of issue strings.
 */
package app.feedback.model

import com.google.gson.annotations.SerializedName

data class IssueCategory(
    @SerializedName("category")
    var category: String?,
    @SerializedName("issues")
    var issues: List<String>?
)

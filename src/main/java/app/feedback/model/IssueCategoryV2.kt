/*
 * Gson maps a recursive issue tree: each node holds content text, three integer codes and optional
 * sub_categories children of the same type.
 */
package app.feedback.model

import com.google.gson.annotations.SerializedName

data class IssueCategoryV2(
    @SerializedName("content")
    var issueContent: String?,

    @SerializedName("report_serial_id")
    var reportSerialId: Int,

    @SerializedName("input_type")
    var subCategoryInputType: Int,

    @SerializedName("sub_categories")
    var subCategories: List<IssueCategoryV2>?,

    @SerializedName("feedback_type")
    var feedBackType: Int
)

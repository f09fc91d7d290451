/*
 * Gson maps flat issue categories, one dislike_rival_issue_category entry and an IssueCategoryV2
 * issue tree, each declared nullable.
 */
package app.feedback.model

import com.google.gson.annotations.SerializedName

data class PkFeedbackIssues(
    @SerializedName("issue_categories")
    var issueCategories: List<IssueCategory>?,

    @SerializedName("dislike_rival_issue_category")
    var pkIssueCategory: IssueCategory?,

    @SerializedName("issues")
    var issuesList: List<IssueCategoryV2>?
)

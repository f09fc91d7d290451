/*
 * Gson maps the issue_categories JSON array onto IssueCategory objects.
 */
package app.feedback.model

import com.google.gson.annotations.SerializedName

data class FenneVanFeedbackIssues(
    @SerializedName("issue_categories")
    var issueCategories: List<IssueCategory>?
)

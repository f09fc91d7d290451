/*
 * Parameter block that puts the project id, converted to a string, under project_id.
 */
package live.welfare.anchor.analytics

internal class ProjectIdExtraParam(private val projectId: Long) : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map["project_id"] = projectId.toString()
    }
}

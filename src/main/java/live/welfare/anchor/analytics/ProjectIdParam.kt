/*
 * Parameter block that stores the project id as text under the project_id key.
 */
package live.welfare.anchor.analytics

internal class ProjectIdParam(private val projectId: Long) : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map["project_id"] = projectId.toString()
    }
}

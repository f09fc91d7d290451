/*
 * Writes project id, confirm flag and source into a map when invoked as a function.
 */
package live.welfare.anchor.analytics

internal class ConfirmParam(
    private val projectId: Long,
    private val confirmed: Boolean,
    private val from: String
) : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map["project_id"] = projectId.toString()
        // The flag goes out as "1" or "0", not as true/false.
        map["is_confirm"] = if (confirmed) "1" else "0"
        map["from"] = from
    }
}

/*
 * Parameter block that adds nothing, used as the default for track.
 */
package live.welfare.anchor.analytics

internal object EmptyParams : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
    }
}

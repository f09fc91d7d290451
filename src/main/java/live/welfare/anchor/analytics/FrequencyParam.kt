/*
 * Parameter block that writes the given frequency as a decimal string under frequency.
 */
package live.welfare.anchor.analytics

internal class FrequencyParam(private val frequency: Long) : (HashMap<String, String>) -> Unit {
    override fun invoke(map: HashMap<String, String>) {
        map["frequency"] = frequency.toString()
    }
}

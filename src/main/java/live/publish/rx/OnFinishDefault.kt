/*
 * Default finish handler that does nothing when invoked.
 */
package live.publish.rx

internal object OnFinishDefault : (() -> Unit) {

    override fun invoke() {}

}

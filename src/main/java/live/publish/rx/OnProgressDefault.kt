/*
 * Default progress handler that ignores the reported value.
 */
package live.publish.rx

internal object OnProgressDefault : ((Int) -> Unit) {

    override fun invoke(p1: Int) {}

}

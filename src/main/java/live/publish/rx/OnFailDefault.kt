/*
 * Default failure handler that ignores the given throwable entirely.
 */
package live.publish.rx

internal object OnFailDefault : ((Throwable) -> Unit) {

    override fun invoke(p1: Throwable) {}

}

/*
 * Forwards each onChanged value to the wrapped lambda and ignores its result.
 */
package app.live.discovery.inspector

import k.o.y_2

class FunctionObserver(
    private val callback: (Any?) -> Any?,
) : y_2<Any?> {
    override fun onChanged(o: Any?) {
        callback(o)
    }
}

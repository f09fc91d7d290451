/*
 * A receiver of named events that carry any number of nullable arguments.
 */
package g.a.a.a.analytics

interface UpdateListener {
    fun onEvent(eventName: String, vararg args: Any?)
}

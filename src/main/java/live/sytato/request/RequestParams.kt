/*
 * Holds a request label; the secondary constructor keeps only the label and does not store the
 * list.
 */
package live.sytato.request

class RequestParams() {
    var label: String? = null

    constructor(list: List<Any>?, label: String?) : this() {
        this.label = label
    }
}

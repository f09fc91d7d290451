/*
 * Declares a callback that receives the text the field held before a clear.
 */
package listener

interface ClearCallback {
    fun onClear(text: String)
}

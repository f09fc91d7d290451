/*
 * Callback pair that reports whether an operation succeeded or failed.
 */
package app.banner

interface ActionListener {
    fun onSuccess()

    fun onFailure()
}

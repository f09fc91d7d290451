/*
 * SAM interface handed a Kotlin action, to run it however the implementer chooses.
 */
package app.parcel

fun interface RunnableCallback {
    fun run(action: () -> Unit)
}

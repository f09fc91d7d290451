/*
 * Single-method callback receiving a boolean value, usable as a Kotlin lambda.
 */
package app.parcel

fun interface BoolListener {
    fun onChanged(value: Boolean)
}

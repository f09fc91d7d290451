/*
 * Declares reading and writing of an optional, nullable String label.
 */
package app.feature.icon.presenter

interface Labeled {

    fun getLabel(): String?

    fun setLabel(value: String?)

}

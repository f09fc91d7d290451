package app.feature.icon.presenter

/**
 * Anything that carries a mutable text label.
 */
interface Labeled {

    var label: String

}

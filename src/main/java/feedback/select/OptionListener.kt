package feedback.select

/**
 * Told by an option view when the user checks or unchecks it.
 */
interface OptionListener {
    fun onChecked(option: Option)

    fun onUnchecked(option: Option)
}

/*
 * Functional callback that reports one boolean on/off result; callers may pass lambdas.
 */
package app.privinix.anchor

fun interface FlagListener
{
    fun onToggle(enabled: Boolean)
}

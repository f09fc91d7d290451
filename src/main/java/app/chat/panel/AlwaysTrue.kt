/*
 * A reusable predicate that always returns true, shared through one instance.
 */
package app.chat.panel

class AlwaysTrue : () -> Boolean {
    companion object {
        val instance = AlwaysTrue()
    }

    override fun invoke(): Boolean {
        return true
    }
}

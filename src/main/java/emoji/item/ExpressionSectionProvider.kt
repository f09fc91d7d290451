/*
 * An open base class whose two hooks do nothing until a subclass overrides them.
 */
package emoji.item

open class ExpressionSectionProvider {
    enum class Mode { CLICK, DRAW }

    open fun onSectionEvent(mode: Mode) {}

    open fun onSectionChange() {}
}

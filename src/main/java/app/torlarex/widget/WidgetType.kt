/*
 * Two widget variants: a normal widget and a BC_MINI one.
 */
package app.torlarex.widget

enum class WidgetType {
    WIDGET_TYPE_NORMAL,

    WIDGET_TYPE_BC_MINI
}

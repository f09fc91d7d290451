/*
 * A one-method check for whether a given widget key is allowed.
 */
package app.toolbar.registry

interface KeyPredicate {

    fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean
}

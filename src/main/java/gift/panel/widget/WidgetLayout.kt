/*
 * Base for layout id providers: a ConfigStrategy that names one layout resource.
 */
package gift.panel.widget

import app.gift.config.ConfigStrategy

interface WidgetLayout : ConfigStrategy {
    fun layoutId(): Int
}

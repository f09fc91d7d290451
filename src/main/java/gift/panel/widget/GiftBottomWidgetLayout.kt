/*
 * Marks layouts for the gift bottom widget; adds nothing beyond WidgetLayout.
 */
package gift.panel.widget

interface GiftBottomWidgetLayout : WidgetLayout

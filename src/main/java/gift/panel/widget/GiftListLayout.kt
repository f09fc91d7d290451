/*
 * Adds the view id getters a gift list widget needs on top of WidgetLayout's layout id.
 */
package gift.panel.widget

interface GiftListLayout : WidgetLayout {
    fun absentId(): Int
    fun listId(): Int
    fun noDataViewId(): Int
    fun pagerBottomShowerId(): Int
    fun backpackNoDataCheckRecordId(): Int
    fun backpackNoDataCheckRecordIconId(): Int
    fun backpackNoDataCheckRecordTextId(): Int
}

/*
 * Default gift list resources: the base list layout plus ids of the list, empty view, pager bottom
 * view and backpack check-record row; absentId returns -1. Open so pad variants override layoutId.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

open class GiftListIds : GiftListLayout {
    override fun layoutId(): Int = R.layout.garvinia_base_gift_list_widget
    override fun absentId(): Int = -1
    override fun listId(): Int = R.id.list
    override fun noDataViewId(): Int = R.id.no_data_view
    override fun pagerBottomShowerId(): Int = R.id.pager_bottom_shower
    override fun backpackNoDataCheckRecordId(): Int = R.id.backpack_no_data_check_record
    override fun backpackNoDataCheckRecordIconId(): Int = R.id.backpack_no_data_check_record_icon
    override fun backpackNoDataCheckRecordTextId(): Int = R.id.backpack_no_data_check_record_text
}

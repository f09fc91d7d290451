/*
 * Finishes a pick by telling the dialog's callback, clearing the other selections, refreshing the
 * list and closing the dialog.
 */
package app.live.interaction

import kotlinx.android.synthetic.main.ttlive_dialog_audience_video_resolution_picker.*

internal class ResolutionSelectedHandler(val adapter: AudienceResolutionAdapter2):(String) -> Unit {
    override fun invoke(selectedItem: String) {
        adapter.owner.selectedCallback(selectedItem)

        adapter.owner.dataList.forEach {
            // Disabled items stay disabled. For example, picking B when A is selected and C is
            // disabled leaves A unselected and C untouched.
            if (it.name != selectedItem && it.status !="disable") {
                it.setStatus("unselected")
            }
        }
        adapter.owner.mAudienceResolutionPickerRv.adapter?.notifyDataSetChanged()
        adapter.owner.dismiss()

    }

}

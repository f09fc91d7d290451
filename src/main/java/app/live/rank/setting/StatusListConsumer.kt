/*
 * Copies a successful response into the dialog's view model. A null title or description becomes
 * an empty string, a null status list becomes empty, and each status is converted by toStatusItem.
 */
package app.live.rank.setting

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.rank.setting.participate.model.ParticipateSettingModel
import io.reactivex.functions.Consumer

class StatusListConsumer(
    private val dialog: ParticipateSettingDialog
) : Consumer<ApiResponse<ParticipateSettingModel>> {
    override fun accept(t: ApiResponse<ParticipateSettingModel>) {
        dialog.viewModel.title.value = t.data.title ?: ""
        dialog.viewModel.subtitle.value = t.data.description ?: ""
        dialog.viewModel.rankList.value = (t.data.statusList ?: arrayListOf()).map { it.toStatusItem() }
    }
}

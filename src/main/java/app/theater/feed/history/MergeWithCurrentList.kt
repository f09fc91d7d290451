/*
 * Operator for HistoryViewModel.load that returns the view model's current list followed by the
 * fetched page.
 */
package app.theater.feed.history

import app.theater.history.LongVideoHistory

/**
 * 将新加载的数据追加到当前列表之后
 */
class MergeWithCurrentList(
    private val viewModel: HistoryViewModel
) : (List<LongVideoHistory>) -> List<LongVideoHistory> {
    override fun invoke(fetched: List<LongVideoHistory>): List<LongVideoHistory> {
        return viewModel.stateFlow.value.videoHistory + fetched
    }
}

/*
 * Drives paged loading of Aweme items from a PagedModel into an AwemeListView, and setModel must
 * be called first. refresh and loadMore each set a shared loading flag and tell the view a load
 * has started. They then get a task from the model and chain two steps onto it. The first step
 * runs on the UI thread and reports an empty or filled result from the model's state. The final
 * step clears the flag and reports a faulted task as an error.
 */
package app.feed.carplay.presenter

import app.feed.model2.ItemInfo
import app.mvp.BasePresenter
import app.task.Task2
import app.task.TaskCallback
import app.task.TaskContinuation
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeListPresenter : BasePresenter<AwemeListView>() {
    /**
     * Calling refresh, loadMore or getModel before setModel throws, because the property is
     * lateinit.
     */
    private lateinit var mModel: PagedModel<Aweme, ItemInfo>

    fun setModel(model: PagedModel<Aweme, ItemInfo>) {
        this.mModel = model
    }

    fun getModel(): PagedModel<Aweme, ItemInfo> {
        return mModel
    }

    /**
     * refresh and loadMore share this flag, so a call of either kind is ignored while any load
     * runs.
     */
    private var loading = false

    fun refresh(param: ItemInfo) {
        if (loading) return
        loading = true
        view?.showRefreshing()
        val task = mModel.refresh(param)
        val onRefreshed = object : TaskCallback<Unit> {
            override fun call(task: Task2<Unit>) {
                if (mModel.isRefreshEmpty()) {
                    view?.showRefreshEmpty()
                } else {
                    // A non-empty result needs getItems to be non-null, or this throws.
                    view?.showRefreshResult(mModel.getItems()!!, mModel.hasMore())
                }
            }
        }
        task.continueWithTask(TaskContinuation(task, onRefreshed), Task2.UI_THREAD_EXECUTOR, null).continueWith(object : TaskCallback<Unit> {
            override fun call(task: Task2<Unit>) {
                // The flag is cleared before the fault check, so a failed load does not block the
                // next one.
                loading = false
                if (task.isFaulted) {
                    view?.showRefreshError(task.getError())
                }
            }
        }, Task2.IMMEDIATE_EXECUTOR, null)
    }

    fun loadMore(param: ItemInfo) {
        if (loading) return
        loading = true
        view?.showLoadingMore()
        val task = mModel.loadMore(param)
        val onLoaded = object : TaskCallback<Unit> {
            override fun call(task: Task2<Unit>) {
                if (mModel.isLoadMoreEmpty()) {
                    view?.showLoadMoreEmpty()
                } else {
                    view?.showLoadMoreResult(mModel.getItems()!!, mModel.hasMore())
                }
            }
        }
        task.continueWithTask(TaskContinuation(task, onLoaded), Task2.UI_THREAD_EXECUTOR, null).continueWith(object : TaskCallback<Unit> {
            override fun call(task: Task2<Unit>) {
                loading = false
                if (task.isFaulted) {
                    view?.showLoadMoreError(task.getError())
                }
            }
        }, Task2.IMMEDIATE_EXECUTOR, null)
    }

}

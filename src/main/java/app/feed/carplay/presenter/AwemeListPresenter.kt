/*
 * Drives a paged list view through refresh and load-more requests on one PagedModel. Both requests
 * share a single loading flag, so only one can run at a time. Each request shows a progress state
 * and starts the model's task. A continuation on Task2.UI_THREAD_EXECUTOR then shows either an
 * empty state or the model's items with hasMore. A final continuation clears the flag and passes
 * any fault to the view.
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
     * setModel must run before refresh or loadMore, since reading this lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mModel: PagedModel<Aweme, ItemInfo>

    fun setModel(model: PagedModel<Aweme, ItemInfo>) {
        this.mModel = model
    }

    fun getModel(): PagedModel<Aweme, ItemInfo> {
        return mModel
    }

    /**
     * Shared by refresh and loadMore, so a load-more call during a refresh is dropped, and the
     * reverse; nothing queues it.
     */
    private var loading = false

    fun refresh(param: ItemInfo) {
        if (loading) return
        loading = true
        currentView?.showRefreshing()
        val task = mModel.refresh(param)
        val onRefreshed = object : TaskCallback<Unit, Unit> {
            override fun then(task: Task2<*>?) {
                if (mModel.isRefreshEmpty()) {
                    currentView?.showRefreshEmpty()
                } else {
                    currentView?.showRefreshResult(mModel.getItems()!!, mModel.hasMore())
                }
            }
        }
        task.continueWithTask(TaskContinuation(task, onRefreshed), Task2.UI_THREAD_EXECUTOR, null).continueWith(object : TaskCallback<Unit, Unit> {
            override fun then(task: Task2<*>?) {
                // Cleared whether or not the chain faulted, so one failed request does not block
                // all later ones.
                loading = false
                if (task!!.isFaulted) {
                    currentView?.showRefreshError(task.error!!)
                }
            }
        }, Task2.IMMEDIATE_EXECUTOR, null)
    }

    fun loadMore(param: ItemInfo) {
        if (loading) return
        loading = true
        currentView?.showLoadingMore()
        val task = mModel.loadMore(param)
        val onLoaded = object : TaskCallback<Unit, Unit> {
            override fun then(task: Task2<*>?) {
                if (mModel.isLoadMoreEmpty()) {
                    currentView?.showLoadMoreEmpty()
                } else {
                    currentView?.showLoadMoreResult(mModel.getItems()!!, mModel.hasMore())
                }
            }
        }
        // Same chain as refresh, but it reports through the load-more view states.
        task.continueWithTask(TaskContinuation(task, onLoaded), Task2.UI_THREAD_EXECUTOR, null).continueWith(object : TaskCallback<Unit, Unit> {
            override fun then(task: Task2<*>?) {
                loading = false
                if (task!!.isFaulted) {
                    currentView?.showLoadMoreError(task.error!!)
                }
            }
        }, Task2.IMMEDIATE_EXECUTOR, null)
    }

}

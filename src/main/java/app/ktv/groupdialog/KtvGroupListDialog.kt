/*
 * Bottom dialog that fetches the users of one KTV group and shows them in a vertical list.
 * onCreate starts the network request first, then binds the close controls and the RecyclerView.
 * The success callback reads groupList when it runs, so it fills the list only if the RecyclerView
 * and its GroupUserAdapter are set by then. The subscription lives in a CompositeDisposable that
 * is disposed when the dialog is dismissed.
 */
package app.ktv.groupdialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ktv.music.list.GroupUserAdapter
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class KtvGroupListDialog(context: Context, val groupId: Long) : BaseBottomDialog(context) {
    private val disposables = CompositeDisposable()
    var groupList: RecyclerView? = null
    var titleView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_group_list_dialog_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLoadingUsers()
        // Tapping outside the dialog or pressing back both close it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        titleView = findViewById(R.id.ktv_group_title)
        findViewById<TextView>(R.id.ktv_group_close)?.run {
            setOnClickListener {
                dismiss()
            }
            text = "x"
        }
        findViewById<View>(R.id.close)?.setOnClickListener {
            dismiss()
        }
        groupList = findViewById<RecyclerView>(R.id.ktv_group_list)?.also {
            it.adapter = GroupUserAdapter(it.context)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }

        // Disposing on dismiss stops a pending request from updating the adapter after the dialog
        // has closed.
        setOnDismissListener {
            if (!disposables.isDisposed) {
                disposables.dispose()
            }
        }
    }

    private fun getLoadingUsers() {
        RxUtils.addTo(NetworkManager.getInstance().getService(KtvRoomApi::class.java).getKtvGroupUser(this.groupId.toString(), 2).compose(RxTransformers.applySchedulers()).subscribe(
            Consumer { response ->
                (groupList?.adapter as? GroupUserAdapter)?.run {
                    // Missing data, a missing entry for groupId, or null users all become an empty
                    // list, which clears the adapter.
                    setData(response.data?.groupDataMap?.get(groupId)?.groupUsers.orEmpty())
                    notifyDataSetChanged()
                }
            },
            GroupUserErrorConsumer(this)
        ), disposables)
    }

    /**
     * Errors are ignored, so after a failed request the list keeps whatever it showed before.
     */
    private class GroupUserErrorConsumer(parent: KtvGroupListDialog) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}

/*
 * A search screen for inviting users. It inflates the search layout and binds its views in
 * onViewCreated. Typing in the edit box toggles a hint, and the Enter key asks the presenter, cast
 * to SearchPresenter, to search for the typed text. Results are not applied here:
 * SearchResultConsumer and SearchErrorConsumer write into resultList, adapter and the error, empty
 * and list views from outside, which is why those fields are public. The clear button empties both
 * resultList and the text.
 */
package app.live.interact.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceManager
import app.ui.util.KeyboardUtil
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList
import u.a.a.f

open class InviteSearchFragment : InviteListView() {
    var searchEdit: EditText? = null
    var closeButton: TextView? = null
    var clearButton: ImageView? = null
    var hintView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: f? = null
    var emptyLayout: LinearLayout? = null
    var errorLayout: LinearLayout? = null
    var dataCenter: DataCenter? = null

    var isOwner = false
    var currentRoom: Room? = null

    /**
     * Its contents are replaced by SearchResultConsumer and emptied by the clear button, each time
     * followed by notifyDataSetChanged on the adapter.
     */
    val resultList = LinkedList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 15695).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)

        currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
        // True only when a current room exists and its owner id equals the current user's id; with
        // no current room it is false.
        isOwner = (currentRoom != null && currentRoom?.ownerUserId == ServiceManager.getService(IUserService::class.java).user().currentUserId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 15703)
        if (view.isSupported) {
            return view.result as View
        }
        return inflater.inflate(R.layout.garvinia_dialog_interact_base_talk_invite_search, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15702).isSupported) {
            return
        }

        super.onDestroyView()

        // The soft keyboard for searchEdit is hidden after the view is torn down, and
        // releaseResources runs after that.
        KeyboardUtil.hideSoftKeyboard(context, searchEdit)
        releaseResources()
    }

    override fun getDimAmount(): Float {
        return 432f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 15700).isSupported) {
            return
        }

        super.onViewCreated(view, savedInstanceState)

        // Every lookup is a nullable cast, so later code guards each field with ?. or an explicit
        // null check.
        errorLayout = view.findViewById<View>(R.id.error) as LinearLayout?
        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView?
        searchEdit = view.findViewById<View>(R.id.invite_search_edt) as EditText?
        closeButton = view.findViewById<View>(R.id.close_btn) as TextView?
        clearButton = view.findViewById<View>(R.id.clear_iv) as ImageView?
        emptyLayout = view.findViewById<View>(R.id.empty) as LinearLayout?
        hintView = view.findViewById<View>(R.id.hint_tv) as TextView?

        adapter = f()

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter?.l(resultList)

        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val p = PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, changeQuickRedirect, false, 15690)
                if (p.isSupported) {
                    return
                }

                // 输入为空时显示提示
                if (TextUtils.isEmpty(s)) {
                    if (hintView != null) hintView!!.visibility = View.VISIBLE
                } else {
                    if (hintView != null) hintView!!.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The search runs when the event is missing or is not ACTION_UP, so a normal Enter press
        // triggers it on the down event. Returning false leaves the key event unconsumed for the
        // EditText.
        searchEdit?.setOnKeyListener { v, keyCode, event ->
            val p = PatchProxy.proxy(arrayOf<Any?>(v, keyCode, event), this, changeQuickRedirect, false, 15691)
            if (p.isSupported) {
                p.result as Boolean
            } else {
                // 按下回车键时发起搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER && (event == null || event!!.action != KeyEvent.ACTION_UP)) {
                    if (searchEdit != null) {
                        (presenter as SearchPresenter).searchInvite(searchEdit!!.text.toString())
                    }
                }

                false
            }
        }

        clearButton?.setOnClickListener(View.OnClickListener {
            val p = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect,
                    false, 15692)
            if (p.isSupported) {
                return@OnClickListener
            }

            // Emptying the list and notifying the adapter removes the shown results. Setting empty
            // text then triggers onTextChanged, which makes the hint visible again.
            resultList.clear()

            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }

            if (searchEdit != null) {
                searchEdit!!.setText("")
            }
        })
    }

    /**
     * The search screen shows no title.
     */
    override fun getTitle(): String {
        return ""
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15694).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

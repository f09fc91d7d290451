/*
 * Shows a room's guests in a RecyclerView as a fixed row of six slots, filled first from the list
 * cached on the room and then from a server request. bind starts both steps, and updateList places
 * each guest by position while the other slots stay as empty LinkPlayerInfo objects. In its
 * constructor the controller registers itself as the view's attach listener, and it disposes
 * pending requests when the view is detached.
 */
package app.live.feed.drawer2

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed.fennevan.GuestListAdapter
import app.network.api.NetworkManager
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdk.feed.api.FeedLinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * containter may be null. When present, it is made visible on every list update, including an
 * empty one.
 */
class DrawerController(private val mRlv : RecyclerView, private val containter: FrameLayout?) : View.OnAttachStateChangeListener {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val disposables : CompositeDisposable = CompositeDisposable()
    private val adapter : GuestListAdapter = GuestListAdapter()
    /**
     * bind sets this before sending a request, and the error consumer clears it. While it is set,
     * bind still shows the cached list but sends no new request.
     */
    var isLoading : Boolean = false

    init {
        mRlv.addOnAttachStateChangeListener(this)
        mRlv.adapter = adapter
    }

    /**
     * Shows the room's guests: the list cached on the room at once, then the audience link list
     * from the server (DrawerEventListener caches it and refreshes the slots). One request at a
     * time; a failure only ends the loading state.
     */
    fun bind(room: Room) {
        room.cachedListPlayerInfoData?.users?.let { updateList(it) }
        if (isLoading) {
            return
        }
        isLoading = true
        // The response is observed on the main thread, so DrawerEventListener and the error
        // consumer run where the adapter and isLoading can be touched directly.
        disposables.add(NetworkManager.getInstance().getService(FeedLinkApi::class.java)
            .getList(room.id, room.ownerUserId, 0, 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DrawerEventListener<Any>(this, room), Consumer<Throwable> { isLoading = false }))
    }

    /**
     * For example, guests at positions 2 and 6 fill slots 2 and 6, and slots 1, 3, 4 and 5 stay
     * empty. A position of 0, a negative one or one above 6 is dropped, and a later guest with the
     * same position overwrites an earlier one. Empty data still yields six empty slots.
     */
    fun updateList(data : List<LinkPlayerInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(data),this,changeQuickRedirect,false,59264).isSupported) {
            return
        } else {
            if (containter != null) {
                containter.setVisibility(View.VISIBLE)
            }
            // six guest slots, filled by each guest's 1-based position
            val list= ArrayList<LinkPlayerInfo>(6)
            for (i in 0 until 6) {
                list.add(LinkPlayerInfo())
            }
            if (Lists.isEmpty(data)) {
                adapter.setGuestList(list)
            } else {
                for (info in data) {
                    if (info.position > 0 && info.position <= list.size) {
                        list[info.position - 1] = info
                    }
                }
                adapter.setGuestList(list)
            }
            // The whole adapter is refreshed each time with a new list. No item-level change is
            // reported.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v),this,changeQuickRedirect,false,59263).isSupported) {
            return
        } else {
            // Disposes every request added so far, so their results and errors are no longer
            // delivered to this controller.
            disposables.dispose()
        }
    }

    /**
     * Reattaching does no work of its own beyond the PatchProxy check.
     */
    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v),this,changeQuickRedirect,false,59262).isSupported) {
            return
        } else {
            return
        }
    }
}

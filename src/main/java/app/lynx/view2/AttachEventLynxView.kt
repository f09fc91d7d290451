/*
 * Builds a view that reports attach changes as an "attach" custom event. setEvents must run first,
 * because it records whether the event map holds an "attach" key, and dispatchAttachEvent sends
 * nothing while that flag is false. Each method first offers its arguments to PatchProxy and
 * returns early when that call reports it supported.
 */
package app.lynx.view2

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import g.r.f.o.r.f

class AttachEventLynxView protected constructor() : f(null) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // true once an "attach" event listener has been registered
    @JvmField
    var attachListened: Boolean = false

    override fun createView(context: Context?): View {
        // a hot patch may supply the view instead
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 112688)
        return if (result.isSupported) result.result as g.r.f.o.r.q.a else g.r.f.o.r.q.a(context)
    }

    override fun setEvents(events: MutableMap<String, Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(events), this, changeQuickRedirect, false, 112691).isSupported) {
            return
        }
        super.setEvents(events)
        if (events != null) {
            // A null map leaves the flag as it was, while any non-null map recomputes it, so a
            // later map without "attach" clears it.
            attachListened = events.containsKey("attach")
        }
    }

    fun getTag(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 112689)
        if (result.isSupported) {
            return result.result as String
        }
        // Without a patch this returns the four-letter text "null", not a null reference, so the
        // event's tag entry is never null.
        return "null"
    }

    fun dispatchAttachEvent(attach: Boolean, index: Int) {
        // The Boolean goes to PatchProxy as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (attach) 1 else 0).toByte(), index), this, changeQuickRedirect,
                false, 112693).isSupported) {
            return
        }
        if (attachListened) {
            val lynxContext = getLynxContext()
            val mNativeExtension = lynxContext.m
            // For example, dispatchAttachEvent(true, 3) fills the event with attach=true,
            // tag="null" and index=3, then hands that one object to both calls below.
            val lynxEvent = g.r.f.r.b(getSign(), "attach")
            lynxEvent.d["attach"] = attach
            lynxEvent.d["tag"] = getTag()
            lynxEvent.d["index"] = index
            mNativeExtension.a?.o(lynxEvent)
            mNativeExtension.a(g.r.f.a.b.kLynxEventTypeCustomEvent, lynxEvent)
        }
    }

}

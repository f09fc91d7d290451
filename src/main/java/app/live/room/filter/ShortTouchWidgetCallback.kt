/*
 * Connects a ShortTouchWidget to its hybrid component. attachComponent swaps the displayed
 * component, and sendInitInfo pushes the serialized config to the page and reports it. Browser
 * listeners call sendInitInfo when a page or lynx view becomes ready.
 */
package app.live.room.filter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.hybrid.HybridView
import app.services2.ContainerConfig
import live.util2.LiveUtils
import org.json.JSONObject

internal class ShortTouchWidgetCallback(private val widget: ShortTouchWidget) : ShortTouchWidget.WidgetCallback {
    override fun sendInitInfo() {
        val info = widget.info

        val initObject = JSONObject()
        initObject.put("type", "init")
        initObject.put("data", widget.toJson(info))

        // With no component attached, no event is sent, but the report below still runs.
        widget.webComponent?.bridge?.sendJsEvent("H5_shortTouchMessage", initObject)
        widget.reportEvent("init short touch info", initObject.toString())
    }

    /**
     * The old component is removed from the container, unhooked and released before the new one
     * takes its place.
     */
    override fun attachComponent(component: HybridView) {
        if (widget.container != null) {
            widget.container?.removeView(widget.webComponent?.hybridView)
        }

        val webViewRecord = widget.webComponent
        webViewRecord?.hybridView?.setOnTouchListener(null)
        webViewRecord?.release()

        widget.webComponent = component
        widget.webComponent?.hybridView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Each press records the config as recent and shows the widget; returning false
                // leaves the touch for the page to handle.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    RoomFilter.recordRecent(widget.info)
                    widget.show()
                }
                return false
            }
        })

        (widget.webComponent?.hybridView)?.let {
            LiveUtils.fillLayout(MATCH_PARENT, MATCH_PARENT, it)
        }
        // Index 0 keeps the new view behind the local-test label.
        widget.container?.addView(widget.webComponent?.hybridView, 0)

        widget.statusLabel?.text = if (widget.webComponent is ContainerConfig) "lynx" else "h5"
    }
}

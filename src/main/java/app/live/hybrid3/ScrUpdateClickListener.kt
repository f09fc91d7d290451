/*
 * Shows offline-resource update events live in a debug dialog. A click clears the
 * ll_scr_update_resource container and registers a new GeckoEventListener with OfflineResources,
 * giving it an empty map that lives as long as that listener. The listener posts every event to
 * the main thread and inserts lines at the top of the container, so the newest event appears
 * first. Download progress is kept in one group per channel, found through the shared map and
 * updated in place.
 */
package app.live.hybrid3

import android.graphics.Color
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import g.a.a.a.analytics.OfflineResources
import g.a.a.a.analytics.UpdateListener
import app.common.util.postToMainThread
import com.bytedance.android.live.hybrid.impl.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class ScrUpdateClickListener (val fragment: HybridDebugDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Clearing first means each click starts a fresh log; the old progress groups are dropped
        // together with the old map.
        fragment.findViewById<LinearLayout>(R.id.ll_scr_update_resource).removeAllViews()
        val map = mutableMapOf<String, ViewGroup>()
        OfflineResources.setUpdateListener(GeckoEventListener(this, map))
    }

    class GeckoEventListener(
        private val clickListener: ScrUpdateClickListener,
        private val map: MutableMap<String, ViewGroup>
    ) : UpdateListener {
        /**
         * The cast is needed because args arrive as Any?, and args[0] of the version-check event
         * is read as a map of channel lists.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onEvent(eventName: String, vararg args: Any?) {
            // View changes go through postToMainThread, since Android views may only be changed on
            // the main thread.
            postToMainThread {
                with(clickListener.fragment) {
                    // Every event except progress gets a title line at index 0; progress titles
                    // live inside their channel group instead, so they are not repeated on each
                    // update.
                    if (eventName != "onDownloadProgress") {
                        findViewById<LinearLayout>(R.id.ll_scr_update_resource).addView(
                            createLineTextView(16.0F)
                                .apply {
                                    this.text = localizeEventName(eventName)
                                    this.textSize = 20F
                                    this.setTextColor(Color.BLACK)
                                }, 0
                        )
                    }
                    when (eventName) {
                        "onCheckServerVersionSuccess" -> {
                            // args[0] maps each group name to (name, version) pairs, which are
                            // listed under a header line; null keys, lists or pairs print as null,
                            // and a null map adds nothing.
                            val eventDetail = StringBuilder("当前资源信息\n")
                            (args[0] as MutableMap<String?, MutableList<Pair<String, Long>?>?>?)?.forEach { channelPairs ->
                                eventDetail.append(
                                    channelPairs.key + "\n"
                                )
                                channelPairs.value?.forEach { channelPair ->
                                    eventDetail.append(
                                        "${channelPair?.first}  (${channelPair?.second})\n"
                                    )
                                }
                            }
                            // args[1] must be a JsonObject whose values are JsonArrays of objects;
                            // each key is followed by the channel and package_version of its
                            // entries, and any other shape fails the casts.
                            eventDetail.append("\nserver下发资源信息")
                            (args[1] as JsonObject).keySet().forEach { keySet ->
                                eventDetail.append(
                                    keySet + "\n"
                                )
                                ((args[1] as JsonObject).get(keySet) as JsonArray)
                                    .forEach { jsonValue ->
                                        (jsonValue as JsonObject).run {
                                            eventDetail.append(
                                                "${get("channel")}  (${get("package_version")})\n"
                                            )
                                        }
                                    }
                            }
                            // Index 1 places the detail directly under the title just inserted at
                            // index 0.
                            findViewById<LinearLayout>(R.id.ll_scr_update_resource).addView(
                                createLineTextView(0F)
                                    .apply { text = eventDetail.toString() },1
                            )
                        }
                        "onUpdateStart",
                        "onDownloadSuccess",
                        "onActivateSuccess",
                        "onUpdateSuccess" -> findViewById<LinearLayout>(R.id.ll_scr_update_resource).addView(
                            createLineTextView(0F)
                                .apply {
                                    (args[0] as JsonObject).run {
                                        text =
                                            "${get("channel")}  (${get("package_version")})"
                                    }
                                },1
                        )
                        "onDownloadProgress" -> {
                            (args[0] as JsonObject).run {
                                // The channel string is the key that ties later progress events to
                                // the group created for the first one.
                                val channel = (get("channel") as JsonPrimitive).asString
                                val group = map[channel]
                                if (group == null) {
                                    // The first progress event for a channel builds a vertical
                                    // group: child 0 is the title and child 1 the progress line
                                    // that later events rewrite.
                                    with(
                                        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                                    ) {
                                        addView(createLineTextView(16.0F)
                                            .apply {
                                                text = localizeEventName(eventName)
                                                textSize = 20F
                                                setTextColor(Color.BLACK)
                                            })
                                        addView(createLineTextView(0.0F).apply {
                                            // args[1] is the total and args[2] the amount done, so
                                            // 512 of 2048 shows 25.0%; the Float division means a
                                            // zero total prints Infinity or NaN instead of
                                            // throwing.
                                            text =
                                                "${get("channel")}  (${get("package_version")})  ${args[2] as Long * 1F / (args[1] as Long) * 100}%"
                                        })
                                        map[channel] = this
                                        clickListener.fragment.findViewById<LinearLayout>(R.id.ll_scr_update_resource)
                                            .addView(this, 0)
                                    }
                                } else {
                                    (group.getChildAt(1) as TextView).text =
                                        "${get("channel")}  (${get("package_version")})  ${args[2] as Long * 1F / (args[1] as Long) * 100}%"
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

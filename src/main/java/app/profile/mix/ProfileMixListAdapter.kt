/*
 * Shows a user's mixes as fixed-height rows of names and opens a mix page when a row is tapped.
 * Binding stores each row's mix id on its view holder. Attaching the row to the window logs a show
 * event with that id, and recycling clears it. Taps go through itemClickListener, which logs a
 * click and then hands the mix's name, id and updated episode, along with the adapter's user id,
 * to VideoEnterNavigator with the current foreground activity.
 */
package app.profile.mix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.BaseListAdapter
import app.mix.model.MixInfo
import app.mix.tracking.CompilationLogger
import app.thread2.ForegroundTracker
import app.video.carplay.VideoEnterNavigator
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ProfileMixListAdapter(private val userId : String) : BaseListAdapter<MixInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the row views and the id of the mix it was last bound to, which is read back when the
     * row is shown.
     */
    class ProfileMixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val itemContainer: View = view.findViewById(R.id.mix_item_container_profile)
        val nameText: TextView = view.findViewById(R.id.text_mix_name)
        var mixId: String = ""
            set(value) {
                // If a patch takes over the setter, the stored id stays as it was.
                if (PatchProxy.proxy(
                        arrayOf<Any>(value),
                        this,
                        changeQuickRedirect,
                        false,
                        136339
                    ).isSupported
                ) {
                    return
                } else {
                    field = value
                }
            }
    }

    /**
     * A function-typed property; the click handler set in onBindBasicViewHolder invokes it with
     * the MixInfo at the tapped position.
     */
    val itemClickListener = fun(mixInfo : MixInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any>(mixInfo),
                this,
                changeQuickRedirect,
                false,
                136340
            ).isSupported
        ) {
            return
        }
        // The click is logged under the mix id before navigating, with the same page label used
        // for show events.
        CompilationLogger.logEvent(mixInfo.mixId, "others_homepage", "click_compilation")
        VideoEnterNavigator.openMixPage(
            ForegroundTracker.getCurrentActivity(),
            mixInfo.mixName,
            mixInfo.mixId,
            mixInfo.statis?.updatedToEpisode,
            0L,
            userId,
            "others_homepage",
            2000,
            null,
        )
    }

    /**
     * The name of the mix at this position, or null for the footer row or a position past the
     * items (the voice command matches spoken titles against it).
     */
    fun getItemTitle(position: Int): String? = getItem(position)?.mixName

    override fun getExtraCount(): Int = 0

    override fun getItemHeight(view: View): Int {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(view),
            this,
            changeQuickRedirect,
            false,
            136346
        )
        // The height is 54 dp converted to pixels for the view's context, so it scales with screen
        // density.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Int else UIUtils.dip2Px(
            view.context,
            54.0f
        ).toInt()
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(holder, position),
                this,
                changeQuickRedirect,
                false,
                136342
            ).isSupported
        ) {
            return
        }

        // The cast relies on every holder coming from onCreateBasicViewHolder, which builds only
        // ProfileMixViewHolder unless patched.
        val viewHolder = holder as ProfileMixViewHolder
        // A missing name or id is shown and stored as an empty string.
        viewHolder.nameText.text = items[position].mixName ?: ""
        viewHolder.mixId = items[position].mixId ?: ""
        // The listener captures position from this bind, so a tap reads whatever item sits at that
        // index when the tap happens.
        viewHolder.itemContainer.setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf<Any>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    136341
                ).isSupported
            ) {
                return@setOnClickListener
            }
            if (!CollectionUtils.isEmpty(items)) {
                // The size check keeps a tap from indexing past the end if the list shrank after
                // this row was bound.
                if (position < items.size) {
                    itemClickListener.invoke(items[position])
                }
            }
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            136345
        )
        // Rows are inflated from item_profile_mix_list without attaching to the parent, because
        // RecyclerView adds them itself.
        return if (patchProxyResult.isSupported) patchProxyResult.result as RecyclerView.ViewHolder else ProfileMixViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_profile_mix_list,
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder),
                this,
                changeQuickRedirect,
                false,
                136347
            ).isSupported
        ) {
            return
        }
        super.onViewAttachedToWindow(holder)
        // A holder of any other type logs an empty id.
        val mixId = (holder as? ProfileMixViewHolder)?.mixId ?: ""
        CompilationLogger.logEvent(mixId, "others_homepage", "compilation_show")
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(
                arrayOf<Any>(holder),
                this,
                changeQuickRedirect,
                false,
                136343
            ).isSupported
        ) {
            return
        }
        (holder as? ProfileMixViewHolder)?.mixId = ""
        super.onViewRecycled(holder)
    }
}

/*
 * Shows a drawer page listing episodes taken from the room's DataCenter and opens the tapped
 * episode as a new player page. newInstance hands over the DataCenter and a visibility callback,
 * onCreateView inflates the layout, and initView binds an EpisodeAdapter to the list. A tap fills
 * a Bundle describing the source and target episodes, reports the drawer as hidden through the
 * callback, then posts an ActivityJumpRequest on the EventBus.
 */
package app.live.vs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import live.base.robust.JsonUtils
import app.live.seat.ActivityJumpRequest
import app.events.EventBus
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter

class SpectacularFragment : Fragment() {
    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    lateinit var vsMoreSpectacularPortraitAdapter: EpisodeAdapter
    var dataCenter: DataCenter? = null
    var titleView: TextView? = null
    /**
     * Starts as a no-op, so a fragment built without newInstance can still invoke it without a
     * null check.
     */
    var onVisibilityChanged: ((Boolean) -> Unit) = EmptyBooleanCallback

    object EmptyBooleanCallback : Function1<Boolean, Unit> {
        override fun invoke(p1: Boolean) {}
    }

    companion object {
        /**
         * FeedDrawerFragment's drawer page: the room's dataCenter, and the callback that closes the
         * drawer once an episode is tapped.
         */
        @JvmStatic
        fun newInstance(dataCenter: DataCenter?, onVisibilityChanged: (Boolean) -> Unit): SpectacularFragment =
            SpectacularFragment().also {
                it.dataCenter = dataCenter
                it.onVisibilityChanged = onVisibilityChanged
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated against the container for its layout params but not attached; the fragment
        // manager attaches the returned view.
        rootView = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_drawer, container, false)

        titleView = rootView?.findViewById(R.id.drawer_title)

        // Must follow inflation, because initView looks up the list inside rootView.
        initView()

        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        unInitData()
    }

    private fun unInitData() {
    }

    private fun initView() {
        recyclerView = rootView?.findViewById(R.id.list)
        vsMoreSpectacularPortraitAdapter = EpisodeAdapter()
        // The episode list is read from the more_spectacular_data entry each time the view is
        // created.
        vsMoreSpectacularPortraitAdapter.dataList =
            dataCenter?.get("more_spectacular_data") as ArrayList<Episode>
        // Vertical linear list built with the RecyclerView's own context.
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView?.context)
        recyclerView?.adapter = vsMoreSpectacularPortraitAdapter
        // On a tap, the source episode id falls back to an empty string when the player context or
        // its episode is absent, and Gson turns the tapped Episode into a JSON string stored under
        // the VS_EPISODE key. The drawer is reported hidden before the jump request is posted with
        // the episode id and these extras.
        vsMoreSpectacularPortraitAdapter.itemClickListener = { holder, item, adapterPosition ->

            val extra = Bundle()
            extra.putString("enter_from_merge", "vs_player_detail")
            extra.putString("enter_method", "vs_more_exciting_content")
            extra.putString(
                "live.intent.extra.VS_FROM_EPISODE_ID",
                VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.idStr ?: ""
            )
            extra.putInt("live.intent.extra.ITEM_TYPE", 16)
            extra.putLong("live.intent.extra.ITEM_ID", item.id)
            extra.putSerializable("live.intent.extra.VS_EPISODE", JsonUtils.getGson().toJson(item, Episode::class.java) as String)

            onVisibilityChanged.invoke(false)
            EventBus.getInstance()
                .post(ActivityJumpRequest(item.id, "", extra))
        }
    }


}

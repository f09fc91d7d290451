/*
 * Shows the current episode's highlights in a panel docked to the end edge and reports analytics
 * for them. On creation it reads the highlight list from the player context found for the data
 * center, fills the list view, and sends one list-show event plus one cover-show event per
 * highlight. Each cover event flags whether the player's current time falls inside that highlight.
 * Show acquires and dismiss releases the shared DialogRegistry instance.
 */
package live.vs.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.WindowUtils
import app.live.room.VsPlayerContext
import app.live.vs.pager.HighlightAdapter
import app.ui.util.DataCenterAware
import app.common.util.dpToPxInt
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter

class HighlightDialog(context: Context, private var dataCenter: DataCenter) : Dialog(context, R.style.garvinia_CommonRightDialog), DataCenterAware {

    /**
     * Either service may be null; the playing check then uses a current time of 0.
     */
    private val playerService: IVSPlayerService? = app.core.ServiceLocator.getService(IVSPlayerService::class.java)
    private val progressService: IVSProgressService? = playerService?.provideVSProgressService(dataCenter)

    /**
     * Only the field is replaced; progressService was built from the constructor's data center and
     * is not rebuilt here.
     */
    override fun setDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }


    override fun dismiss() {
        super.dismiss()
        app.accessibility.widget.DialogRegistry.getInstance().release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_dialog_landscape_highlight, null)
        setContentView(view)

        val window = window
        if (window != null) {
            window.setDimAmount(0f)
            // Fixed at 493 dp wide and full height, pinned to the end edge with no background
            // dimming.
            window.setLayout(493.dpToPxInt(), WindowManager.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.END)
        }

        // Tapping the root view closes the dialog.
        view?.setOnClickListener { dismiss() }

        WindowUtils.setupDialogWindow(this)

        val playerContext = VsPlayerContext.findByCenter(dataCenter)
        val list = playerContext?.episode?.value?.highlights

        findViewById<RecyclerView>(R.id.highlight_list).layoutManager = LinearLayoutManager(context)
        // The layout manager is always set, but the adapter and the list-show event need a
        // highlight list; a null list leaves the view empty and sends no events.
        if (list != null) {
            findViewById<RecyclerView>(R.id.highlight_list).adapter =
                    u.a.a.f(list).apply {
                        k(EpisodeHighLight::class.java, HighlightAdapter(dataCenter, this@HighlightDialog))
                    }

            app.live.stats.EventTracker.of(dataCenter).track("subtab_highlight_list_show", mapOf(Pair("vs_tab_name","current_period_highlight")))
        }

        list?.forEach {
            app.live.stats.EventTracker.of(dataCenter).track("highlight_cover_show", mapOf(
                    Pair("vs_tab_name","current_period_highlight"),
                    Pair("vs_highlight_start_time",it.location.toString()),
                    Pair("vs_highlight_end_time",it.locationEnd.toString()),
                    Pair("vs_highlight_title",it.description),
                    Pair("vs_has_hot_tag",if(it.hot == true) "1" else "0"),
                    Pair("vs_is_playing",
                            ((progressService?.getCurrentTimeInContext() ?: 0L).div(1000L).let { curTime ->
                                // a highlight without its own end is treated as lasting 60 seconds
                                val end = if (it.locationEnd == 0L || it.locationEnd == it.location)  it.location + 60 else it.locationEnd
                                // Example: location 100 and locationEnd 0 give end 160; a current
                                // time of 130000 divided by 1000 is 130, inside 100..160, so the
                                // flag is "1".
                                curTime >= it.location && curTime <= end
                            }).let { if(it) "1" else "0" }
                    )
            ))

        }
    }

    override fun show() {
        super.show()
        app.accessibility.widget.DialogRegistry.getInstance().acquire()
    }

}

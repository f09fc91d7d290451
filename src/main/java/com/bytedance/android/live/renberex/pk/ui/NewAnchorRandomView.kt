/*
 * Inflates the random-match layout into itself, checks the match radio button and attaches a
 * MatchRadioClickListener built with this view to the match container. Child lookups go through a
 * lazily created map, so each id found is searched with findViewById once and reused afterward.
 */
package com.bytedance.android.live.renberex.pk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import g.a.a.b.a.q.pkrandom.MatchRadioClickListener
import app.live.interact.dialog.PkStateListener
import com.bytedance.android.live.renberex.R

class NewAnchorRandomView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Created on first lookup; a miss stores null, which reads back as absent, so ids that are not
     * found are searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Finds a child view by id and caches the result for later lookups.
     */
    fun <T : View?> getCachedView(id: Int): T? = run {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        view as? T
    }

    var randomListener:PkStateListener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_new_user_pk_random, this)
        // The !! makes construction throw if the layout lacks match_radio, while the container
        // lookup below tolerates a missing view.
        getCachedView<RadioButton>(R.id.match_radio)!!.isChecked = true
        getCachedView<LinearLayout>(R.id.match_container)?.setOnClickListener(MatchRadioClickListener(this))
    }

}

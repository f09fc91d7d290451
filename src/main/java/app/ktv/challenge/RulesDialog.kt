/*
 * Shows the challenge rules as a vertical list in a bottom dialog whose back arrow closes it.
 * onCreate picks one of two string arrays depending on whether the current room is an audio live
 * room, hands it to RuleAdapter, and adds SpacingDecoration so that items after the first are
 * pushed down by a fixed gap. RuleViewHolder only puts one rule string into its text view. The
 * dialog listens for clicks itself and dismisses only on the back arrow.
 */
package app.ktv.challenge

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import app.live.room.LiveRoomViewModel
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.ui2.BaseBottomDialog
import live.ktv.room.touch.addTouchDelegate

class RulesDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {
    override fun getLayoutId() = R.layout.garvinia_ktv_challenge_rule_introduce_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set touch expand for ivLeftArrow
        val ivBack = findViewById<View>(R.id.ivLeftArrow)
        // TouchDelegate bounds are in the parent's coordinates, so taps anywhere in the parent's
        // top-left 56dp square are forwarded to the arrow, wherever the arrow sits.
        val touchRect = Rect()
        touchRect.set(0, 0, 56.dpToPxInt(), 56.dpToPxInt())
        (ivBack?.parent as? ViewGroup)?.addTouchDelegate(TouchDelegate(touchRect, ivBack))
        ivBack?.setOnClickListener(this)
        // setup rules list
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewRules)
        // Only a definite true selects the audio rules; a missing view model, room or room value
        // falls through to the video rules.
        val ruleStrings = when (LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value?.isLiveTypeAudio()) {
            true -> ScreenUtils2.getResources2().getStringArray(R.array.garvinia_ktv_challenge_rule_texts)
            else -> ScreenUtils2.getResources2().getStringArray(R.array.garvinia_video_ktv_challenge_rule_texts)
        }
        val adapter = RuleAdapter(rules = ruleStrings)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = adapter

        // decoration
        recyclerView?.addItemDecoration(SpacingDecoration())

    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is initialized, and shared by every
         * SpacingDecoration.
         */
        private val itemSpacing = 6.dpToPxInt()
    }
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first item gets no top offset and every other item gets itemSpacing, so gaps
            // appear only between rows; a view with no adapter position (-1) also lands in the
            // else branch.
            when (parent.getChildAdapterPosition(view)) {
                0 -> { // do nothing
                }
                else -> outRect.top = itemSpacing
            }
        }
    }

    class RuleAdapter(val rules: Array<String>) : RecyclerView.Adapter<RuleViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder =
            RuleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.garvinia_ktv_challenge_about_rules_item_view,
                    parent, false
                )
            )

        override fun getItemCount() = rules.size

        override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
            // Positions outside the array are skipped rather than indexed.
            when (position >= 0 && position < rules.size) {
                true -> holder.bind(rules[position])
                else -> { /* illegal */
                }
            }
        }
    }

    class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ruleText: TextView? = itemView.findViewById(R.id.textViewRule)

        fun bind(ruleString: String) {
            ruleText?.text = ruleString
        }
    }

    /**
     * Only the back arrow's id dismisses; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivLeftArrow -> dismiss()
            else -> {
            }
        }
    }
}

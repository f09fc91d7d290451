/*
 * Each mode icon tags the tapped view with its AvatarType before forwarding it to the last bound
 * item, so onItemClick learns the chosen mode from the tag. bind first hides and deselects all
 * three layouts. It then shows the listed modes, selects one and restyles the avatar label, so
 * nothing from an earlier bind carries over.
 */
package app.interact.panel

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import live.digitavatar.AvatarType
import app.live.avatar.AuditStatus

/**
 * Binds one PanelItem into three mode buttons (audio, video, digit avatar). Supported types and
 * the current selection come from the item's VideoShowExtra payload.
 */
class ModeViewHolder(view: View) : PanelItemViewHolder(view) {
    /**
     * Null until the first bind; taps before that are ignored.
     */
    private var currentItem : PanelItem? = null
    /**
     * Listeners are attached once and read currentItem when tapped, so rebinding needs no new
     * listeners.
     */
    init {
        itemView.findViewById<ImageView>(R.id.audioModeIcon).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The tag must be set before onItemClick, which receives this view.
                v.setTag(AvatarType.AUDIO)
                currentItem?.onItemClick(v)
            }
        })
        itemView.findViewById<ImageView>(R.id.videoModeIcon).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                v.setTag(AvatarType.VIDEO)
                currentItem?.onItemClick(v)
            }
        })
        itemView.findViewById<ImageView>(R.id.avatarModeIcon).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                v.setTag(AvatarType.DIGIT_AVATAR)
                currentItem?.onItemClick(v)
            }
        })
    }

    override fun bind(item: PanelItem) {
        currentItem = item
        itemView.findViewById<LinearLayout>(R.id.audioModeLayout).run {
            setVisibilityGone()
            isSelected = false
        }
        itemView.findViewById<LinearLayout>(R.id.videoModeLayout).run {
            setVisibilityGone()
            isSelected = false
        }
        itemView.findViewById<LinearLayout>(R.id.avatarModeLayout).run {
            setVisibilityGone()
            isSelected = false
        }
        // The cast throws if the payload is null or of another type; items bound here must return
        // VideoShowExtra.
        val challengeStatus = item.getPayload() as VideoShowExtra
        // Inside the loop, item is the AvatarType and shadows the parameter; an empty list leaves
        // all three layouts hidden, and a repeated mode is harmless.
        for (item in challengeStatus.supportModes) {
            when(item) {
                AvatarType.VIDEO -> {
                    itemView.findViewById<LinearLayout>(R.id.videoModeLayout).run {
                        setVisibilityVisible()
                    }
                }
                AvatarType.AUDIO -> {
                    itemView.findViewById<LinearLayout>(R.id.audioModeLayout).run {
                        setVisibilityVisible()
                    }
                }
                AvatarType.DIGIT_AVATAR -> {
                    itemView.findViewById<LinearLayout>(R.id.avatarModeLayout).run {
                        setVisibilityVisible()
                    }
                }
            }
        }

        // Selection is set apart from visibility, so a mode that supportModes leaves out can still
        // be marked selected while hidden.
        when(challengeStatus.selectMode) {
            AvatarType.VIDEO -> {
                itemView.findViewById<LinearLayout>(R.id.videoModeLayout).run {
                    isSelected = true
                }
            }
            AvatarType.AUDIO -> {
                itemView.findViewById<LinearLayout>(R.id.audioModeLayout).run {
                    isSelected = true
                }
            }
            AvatarType.DIGIT_AVATAR -> {
                itemView.findViewById<LinearLayout>(R.id.avatarModeLayout).run {
                    isSelected = true
                }
            }
        }
        // The label is restyled only while its text view is VISIBLE; otherwise its colour and text
        // stay as last set.
        if (itemView.findViewById<LinearLayout>(R.id.avatarModeLayout).findViewById<TextView>(R.id.avatarModeText).visibility == View.VISIBLE) {
            val isAvatarStatus = challengeStatus.selectMode == AvatarType.DIGIT_AVATAR
            itemView.findViewById<LinearLayout>(R.id.avatarModeLayout).findViewById<TextView>(R.id.avatarModeText).let {
                // With the avatar mode selected, the audit status decides the label: PASS keeps
                // the normal text in dark grey, NOT_PASS shows the not-passed text in red, and
                // AUDITING shows the in-progress text in dark grey.
                if (isAvatarStatus) {
                    when(challengeStatus.auditStatus) {
                        AuditStatus.PASS -> {
                            it.setTextColor(Color.argb(255, 77, 77, 77))
                            it.setText(R.string.garvinia_digit_avatar_show_mode_avatar)
                        }
                        AuditStatus.NOT_PASS -> {
                            it.setTextColor(Color.argb(255, 254, 56, 36))
                            it.setText(R.string.garvinia_ktv_avatar_audit_status_not_pass_2)
                        }
                        AuditStatus.AUDITING -> {
                            it.setTextColor(Color.argb(255, 77, 77, 77))
                            it.setText(R.string.garvinia_ktv_avatar_audit_status_in_progress)
                        }
                    }
                } else {
                    // Another mode is selected, so the normal avatar label is shown in a lighter
                    // grey.
                    it.setTextColor(Color.argb(255, 148, 148, 148))
                    it.setText(R.string.garvinia_digit_avatar_show_mode_avatar)
                }
            }
        }
    }
}

/*
 * Shows or hides a clickable entrance view according to the shared player context's toggle state,
 * and lets a task flow take the view away for a while. On bind the widget reads the toggle once to
 * set visibility and a float value. It then observes the toggle and registers under task id 4,
 * whose enter hides the view and whose exit shows it again. Every change goes through
 * updateVisibility, which wraps it in the task step's begin and end calls. Releasing data cancels
 * the same task id.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.live.stats.EventTracker
import app.events.EventBus
import app.live.events.EmptyEventF
import app.live.room.VsPlayerContext
import live.episode.model.MoreIconTracker
import app.live.room.pager.item.TaskFlow
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R

class VSVisionEntranceWidget :LiveRecyclableWidget(){

    override fun onInit(param: Array<out Any>?) {
        // Stays hidden until onBind decides from the toggle.
        this.contentView.visibility=View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_vision_entrance_layout
    }

    override fun onBind(param: Array<out Any>?) {
        val context = VsPlayerContext.findByCenter(dataCenter)
        context?.let {
            // A null toggle value counts as off; 36 is published with the shown state and 0 with
            // the hidden one.
            if (it.toggleEvent.value==true) {
                updateVisibility(true)
                it.floatValueEvent.value = 36f
            } else {
                updateVisibility(false)
                it.floatValueEvent.value = 0f
            }

            it.toggleEvent.observe(this, StateObserver(it), false)
            // Id 4 must match the id cancelled in onReleaseData; the last argument is the toggle
            // state at scheduling time.
            it.vsInteractiveAreaHelper.value?.scheduleTask(
                4,
                object : TaskFlow.TaskFlowCallback {
                    override fun isReady(): Boolean {
                        // The flow sees the task as ready only while the entrance is visible.
                        return contentView.visibility == View.VISIBLE
                    }

                    override fun onTaskEnter(step: TaskFlow.TaskFlowStep?, immediate: Boolean) {
                        updateVisibility(false, step, immediate)
                    }

                    override fun onTaskExit(step: TaskFlow.TaskFlowStep?, immediate: Boolean) {
                        updateVisibility(true, step, immediate)
                    }
                },
                it.toggleEvent.value == true
            )

            contentView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A click both posts the event on the bus and records the click with an empty
                    // parameter map.
                    EventBus.getInstance().post(EmptyEventF())
                    EventTracker.of(dataCenter)
                        .track("vs_livesdk_more_machine_icon_click", LinkedHashMap<String, Any>())
                }
            })
        }
    }

    override fun onReleaseData() {
        VsPlayerContext.findByCenter(dataCenter)?.let {
            it.vsInteractiveAreaHelper?.value?.cancelTask(4)
        }
    }

    fun updateVisibility(
        visible: Boolean,
        step: TaskFlow.TaskFlowStep? = null,
        immediate: Boolean = false
    ) {
        if (visible){
            // The show report fires on every visible call, including task exit; a new
            // MoreIconTracker is given as the fallback value for the key.
            dataCenter.get("vs_camera_log_helper", MoreIconTracker(dataCenter))
                .reportMoreIconShow(true)
        }
        if (visible) {
            // Visibility is set before the fade so the fade-in can be seen.
            contentView.visibility = View.VISIBLE
            step?.begin()
            // The fade runs only when immediate is true; otherwise alpha snaps to full and the
            // step ends at once.
            if (immediate) {
                contentView.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            contentView.alpha = 1f
                            step?.end()
                        }
                    })
            } else {
                contentView.alpha = 1.0f
                step?.end()
            }
        } else {
            step?.begin()
            if (immediate) {
                contentView.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            contentView.visibility = View.GONE
                            step?.end()
                        }

                        // A cancelled fade-out still hides the view and ends the step, so the flow
                        // is not left waiting.
                        override fun onAnimationCancel(animation: Animator?) {
                            contentView.visibility = View.GONE
                            step?.end()
                        }
                    })
            } else {
                contentView.visibility = View.GONE
                step?.end()
            }
        }
    }
}

/*
 * Installs a hidden short-term indicator debug panel on a live room screen. attachDebugView builds
 * the panel with createDebugView, adds it hidden and centered to the interaction layout, and adds
 * a transparent touch view, sized like the indicator container, to that container's parent. Two
 * quick touches on that view outline the indicator containers and show the panel. A long press on
 * the panel hides it again. The tap subscription and the CompositeDisposable passed to the panel's
 * builders are disposed together when the lifecycle owner reaches ON_DESTROY.
 */
@file:JvmName("STIDebugHelper")

package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.rx.RxUtils
import app.indicator.shortterm.CenteredTextStyler
import app.indicator.shortterm.DetailsFormatter
import app.indicator.shortterm.IconConfigRowBuilder
import app.indicator.shortterm.IconCountFormatter
import app.indicator.shortterm.IconEditRowBuilder
import app.indicator.shortterm.IndicatorToggles
import app.indicator.shortterm.PlainLabelStyler
import app.indicator.shortterm.ShortLabelStyler
import app.indicator.shortterm.SimulateRowBuilder
import app.indicator.shortterm.TextViewBinder
import app.indicator.shortterm.TextViewLayoutParamsBinder
import app.indicator.shortterm.addButton
import app.indicator.shortterm.addDisposable
import app.indicator.shortterm.addLinearLayout
import app.indicator.shortterm.addTextView
import app.indicator.shortterm.applyStrokeBackground
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.dynamic.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

fun attachDebugView(
    dataContext: LiveRoomViewModel,
    rootView: ViewGroup,
    owner: LifecycleOwner,
    interactionLayout: RelativeLayout
) {
    val context = rootView.context
    val group = rootView.findViewById<ViewGroup>(R.id.short_term_indicator_container)
    // Without the short-term container nothing is attached: no panel, no touch view and no
    // lifecycle observer.
    if (group == null) return
    // One container is shared by the tap stream and every panel builder, so a single dispose at
    // ON_DESTROY releases them all.
    val disposables = CompositeDisposable()
    val indicatorView = createDebugView(dataContext, rootView, disposables)
    owner.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            disposables.dispose()
        }
    })
    // The panel starts hidden, and only the double-touch handler below makes it visible.
    indicatorView.visibility = View.GONE
    interactionLayout.addView(
        indicatorView,
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The value -1 equals RelativeLayout.TRUE, so this rule centers the panel inside
            // interactionLayout.
            addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        }
    )

    val debugView = View(context)
    // Each ACTION_DOWN on debugView pushes one Unit into this subject. The subject is then
    // timestamped and paired with the previous touch.
    val clickSubject = PublishSubject.create<Unit>()

    // Two touches within 500 ms outline the indicator containers and reveal the debug panel
    val disposable = RxUtils.pairwise(clickSubject.timestamp()
        .observeOn(AndroidSchedulers.mainThread()))
        .subscribe { (previous, current) ->
            if (current.time(TimeUnit.MILLISECONDS) - (previous?.time(TimeUnit.MILLISECONDS) ?: 0L) < 500) {
                // This runs when two consecutive touch timestamps are less than 500 ms apart. For
                // example, touches at 1000 and 1300 differ by 300 and qualify. The first touch has
                // no predecessor, so it is compared against 0 and never qualifies. Each container
                // gets its own outline color so they can be told apart.
                group.applyStrokeBackground(0x7FFFFF00)
                rootView.findViewById<View>(R.id.task_indicator_container)
                    .applyStrokeBackground(0x7F7F00FF)
                rootView.findViewById<View>(R.id.activity_indicator_container)
                    .applyStrokeBackground(0x7FFF7F00)
                rootView.findViewById<View>(R.id.predictor_entrance_container)
                    .applyStrokeBackground(0x7FFACE15)
                // Later quick double touches only reapply the outlines, show the panel and repeat
                // the toast.
                indicatorView.visibility = View.VISIBLE
                ToastUtils.showToast("短触调试已开启")
            }
        }
    // Registering the subscription here ends the tap stream when the owner is destroyed.
    disposable.addDisposable(disposables)

    // Returning true consumes the long press, so the panel is hidden without a click also being
    // reported.
    indicatorView.setOnLongClickListener {
        it.visibility = View.GONE
        true
    }
    debugView.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickSubject.onNext(Unit)
        }
        // Returning false leaves the gesture unconsumed, so this view gets only the down event and
        // the rest goes to other views.
        return@setOnTouchListener false
    }
    // Posting waits until the container has been laid out, so its width and height are real sizes.
    // They are read once, and later size changes are not followed.
    group.post {
        (group.parent as ViewGroup).addView(
            debugView,
            ViewGroup.MarginLayoutParams(
                group.width,
                group.height
            ),
        )
    }
}

/**
 * Builds a vertical panel with a title, two buttons and four rows. Every builder receives the same
 * view model, formatters, stylers, root view and disposables.
 */
private fun createDebugView(dataContext: LiveRoomViewModel, rootView: ViewGroup, disposables: CompositeDisposable): View {
    return LinearLayout(rootView.context).apply {
        val shortLabelStyler = ShortLabelStyler
        val plainLabelStyler = PlainLabelStyler
        val iconCountFormatter = IconCountFormatter
        // DetailsFormatter is built here from the view model, while the other stylers and
        // formatters are used as they are.
        val detailsFormatter = DetailsFormatter(dataContext)
        addTextView("短效触达区域调试", CenteredTextStyler)
        addButton(
            binder = TextViewBinder(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )

        addButton(
            binder = TextViewLayoutParamsBinder(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )

        addLinearLayout(
            0,
            IndicatorToggles(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )
        addLinearLayout(
            0,
            SimulateRowBuilder(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )
        addLinearLayout(
            0,
            IconConfigRowBuilder(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )
        addLinearLayout(
            0,
            IconEditRowBuilder(
                dataContext,
                iconCountFormatter,
                disposables,
                plainLabelStyler,
                detailsFormatter,
                rootView,
                shortLabelStyler
            )
        )
        // Orientation and padding are set after the children are added. LinearLayout applies them
        // at layout time, so the order of these calls does not matter.
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(0x6F000000)
        val padding = 5.dpToPxInt()
        setPadding(padding, padding, padding, padding)
    }
}

/*
 * Declares the contract for appointment features: building the appointment list fragment,
 * reserving, opening a live room or video, and logging shows and clicks. It holds only signatures
 * and scene constants, so all behaviour comes from the implementing class. Every parameter is
 * nullable, so implementations must handle null for each argument.
 */
package com.bytedance.android.livesdk.chatroom.reserve

import android.content.Context
import android.widget.TextView

import androidx.annotation.Keep

import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.base.model.feed.FeedItem

import app.live.Marker

import app.common.activity.BaseFragment

import io.reactivex.disposables.CompositeDisposable

@Keep
interface IAppointmentService : Marker {
    companion object {
        /**
         * These scene codes are compile-time constants, so Kotlin callers inline their values.
         */
        const val SCENE_LIVE_END = 1
        const val SCENE_DRAWER = 2
        const val SCENE_SECONDARY = 3
    }

    fun createAppointmentListFragment(): BaseFragment
    /**
     * The button view, the disposable container and the context are all passed in by the caller,
     * so any view update or subscription cleanup depends on what the caller supplies.
     */
    fun reserve(
        appointmentFree: Boolean?,
        context: Context?,
        position: Int?,
        btnView: TextView?,
        feedItem: FeedItem?,
        appointment: Appointment?,
        pageId: String?,
        compositeDisposable: CompositeDisposable?
    )

    fun logAppointmentShow(
        feedItem: FeedItem?,
        simpleAppointments: String?,
        pageId: String?,
        position: Long?
    )

    fun logAppointmentPageShow(feedItem: FeedItem?, enterMethod: String?)
    fun openLive(
        roomId: Long?,
        enterMethod: String?,
        sceneType: Int?,
        feedItem: FeedItem?,
        appointment: Appointment?,
        context: Context?,
        pageId: String?
    )

    fun openVideo(
        liveFragments: Map<Long?, Appointment.LiveFragments?>?,
        context: Context?,
        feedItem: FeedItem?,
        enterMethod: String?,
        appointment: Appointment?
    )

    fun logClickReserve(
        actionType: String?,
        feedItem: FeedItem?,
        enterMethod: String?,
        pos: Long?,
        pageID: String?
    )
}

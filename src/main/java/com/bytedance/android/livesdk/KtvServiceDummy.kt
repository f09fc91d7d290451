/*
 * Implements IKtvService with inert behavior and registers the instance with ServiceLocator when
 * it is constructed. Most members do nothing or return a neutral value: null for views, widgets,
 * event channels and observables; false for every Boolean check; and zero for ids. A few return an
 * empty list, an empty string, SongOrder.UNKNOWN or SceneType.SCENE_NONE. Callers resolving
 * IKtvService through the locator must therefore handle null from the nullable getters.
 */
package com.bytedance.android.livesdk

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.WrappedObservableState
import app.live.flag.FrameSaver
import app.core.ServiceLocator
import app.accessibility.widget.CommonDialogFragment
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.ui.ConfigHolder
import app.live.ui.CountdownState
import app.live.ui.PlaybackListener
import app.live.ui.PlayState
import app.live.ui.RoomUserSource
import app.live.ui.SceneType
import app.live.ui.SceneView
import app.live.ui.SongOrder
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.ktv.roomfeed.KtvRoomFeedView
import live.ktv.seat.KtvSeatView
import live.ktv.seat.SeatStateView
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable

/**
 * Because registration happens in init, creating an instance is what makes it reachable through
 * ServiceLocator.
 */
@Keep
class KtvServiceDummy : IKtvService {
    /**
     * Lifecycle-style calls such as this one and pauseAndHide have empty bodies, so nothing is
     * resumed, shown, paused or hidden.
     */
    override fun resumeAndShow() {

    }

    override fun getWidgetClassByType(widgetType: AbsKtvControlWidget.WidgetType): Class<out Widget> {
        TODO()
    }

    override fun moveOrderedSongToOtherRoom(roomId: Long) {
    }

    /**
     * Every event channel getter in this class returns null, so there is nothing to subscribe to
     * for stage, order-list, card or singer changes.
     */
    override fun stageChangeToPreparedEvent(): EventChannel<*>? {
        return null
    }

    override fun currentIsMultipleKtvMode(): Boolean {
        return false
    }

    /**
     * Returns 0, so a caller comparing it with a real user id such as 12345 never gets a match.
     * getCurrentChallengeId also returns 0.
     */
    override fun getKtvRoomCurrentSingerId(): Long = 0
    override fun getKtvRoomInfo(): CountdownState? = null

    override fun currentMimeTorSinger(): WrappedObservableState<Long>? {
        return null
    }

    /**
     * Returns an empty list, not null, for any roomId, so callers iterate over nothing instead of
     * taking a null branch.
     */
    override fun getKtvRoomCurSelfOrderList(roomId: Long): List<SongInfo>? {
        return emptyList()
    }

    /**
     * The observable and observable-state getters return null rather than empty streams.
     */
    override fun getMusicPlayProgressObservable(): Observable<PlayState>? = null
    override fun getCurrentIsSinger(): DirectObservableState<Boolean>? = null
    override fun getCurrentIsMimeTorSinger(): DirectObservableState<Boolean>? = null
    override fun getHasBgm(): DirectObservableState<Boolean>? = null
    /**
     * Unlike the neighbouring getters, this one yields a non-null empty string.
     */
    override fun getRecentSongInfo(): String? = ""
    override fun getCurrentSongOfSelf(): WrappedObservableState<SongInfo>? = null

    /**
     * Returns SongOrder.UNKNOWN for every userId rather than null.
     */
    override fun getUserKtvRoomLabel(userId: Long): SongOrder? {
        return SongOrder.UNKNOWN
    }

    override fun ktvCardState(): EventChannel<Int>? {
        return null
    }

    override fun orderedListChangeEvent(): EventChannel<*>? {
        return null
    }

    override fun ktvComponentSingerChangedEvent(): EventChannel<ConfigHolder>? {
        return null
    }

    override fun getCurrentChallengeId(): Long = 0

    override fun onChallengeIconShow() {
    }

    override fun getKtvAllStateObservable(): Observable<Int>? = null
    override fun getSelectedMusic(): List<AccompanimentSong>? = null

    /**
     * Both feed view getters return null for any context and for either value of single.
     */
    override fun getKtvComponentFeedView(context: Context?, single: Boolean): KtvSeatView? {
        return null
    }

    override fun getKtvRoomFeedView(context: Context?, single: Boolean): KtvRoomFeedView? {
        return null
    }

    override fun getKtvControlWidget(loader: AbsKtvControlWidget.Loader?, frameSaver: FrameSaver?): AbsKtvControlWidget? {
        return null
    }

    override fun provideKtvContext(): ViewModel? {
        return null
    }

    override fun createKtvGroup(context: Context) {

    }

    override fun provideMimeTorFeedView(context: Context): IMimeTorFeedView? {
        return null
    }

    /**
     * The atmosphere, echo and volume setters ignore their inputs, and restoreKtvVolume does
     * nothing.
     */
    override fun enableAtmosphere(enabled: Boolean) {
    }

    override fun ktvCurrentSingerOrderInfo(): OrderInfo? {
        return null
    }

    /**
     * Ignores both arguments, so no dialog is opened.
     */
    override fun openKtvRoomDialog(context: Context?, dataCenter: DataCenter?) {
    }

    override fun getKtvFeedbackDialog(requestPage: String, listener: PlaybackListener?): CommonDialogFragment? {
        return null
    }

    override fun inviteToKtvGroup(roomId: Long, userId: Long) {

    }

    override fun restoreKtvVolume() {
    }


    override fun setKtvRoomWidgetViewModel(widgetViewModel: Any?) {

    }

    /**
     * Returns false for every toScene, while the scene-returning variant below answers SCENE_NONE
     * instead of null.
     */
    override fun requestConflictCheck(toScene: SceneType): Boolean {
        return false
    }

    override fun enableHardwareEcho(enableChorus: Boolean) {
    }

    override fun changeKtvVolume(volume: Float) {

    }

    override fun pauseAndHide() {

    }

    override fun stageChangeToIdleEvent(): EventChannel<*>? {
        return null
    }

    override fun isKtvChallenging(): Boolean {
        return false
    }

    override fun requestConflictCheckForScene(toScene: SceneType): SceneType? {
        return SceneType.SCENE_NONE
    }

    override fun provideKtvRoomView(context: Context?, dataCenter: DataCenter?): SceneView? {
        return null
    }

    override fun isKtvChallengeModeOpen(): Boolean {
        return false
    }

    override fun provideVideoChallengeView(context: Context): View? {
        return null
    }

    override fun openKtvGroupUserList(context: Context, groupdId: String) {

    }

    override fun isChallengeAbEnable(): Boolean {
        return false
    }

    /**
     * The three toolbar providers return null, so no KTV room, interactive-song or challenge
     * toolbar behavior is supplied.
     */
    override fun provideKtvRoomBehavior(): ToolbarManager3.ToolbarListener? {
        return null
    }

    override fun provideInteractiveSongBehavior(context: Context): ToolbarManager3.ToolbarListener? {
        return null
    }

    override fun openPrivinix() {
    }

    override fun provideChallengeBehavior(context: Context): ToolbarManager3.ToolbarListener? {
        return null
    }

    override fun inMultipleKtv(): Boolean {
        return false
    }

    /**
     * hasNotSquare is ignored, so the result is false for any value, for example 0 or 1.
     */
    override fun isInKtvState(hasNotSquare: Int): Boolean {
        return false
    }

    override fun enablePreviewSong(enable: Boolean) {

    }

    override fun openKtvChallengeConfigDialog(context: Context?, dataCenter: String?) {

    }

    override fun getKtvRoomUpperSongAccessView(context: Context): View? {
        return null
    }

    /**
     * None of the six inputs is read, and the result is always null.
     */
    override fun provideMimeTorMainSceneView(room: Room, context: Context, messageManager: IMessageManager, isUseDefaultEntry: Boolean, service: RoomUserSource, commonParams: Bundle): View? {
        return null
    }

    override fun getVideoKtvLyricsFeedView(context: Context?, isLandscape: Boolean): SeatStateView? {
        return null
    }

    /**
     * The dataCenter argument is not consulted, so this returns false even when a DataCenter is
     * passed.
     */
    override fun isMultipleKtvEnable(dataCenter: DataCenter?): Boolean {
        return false
    }

    override fun hasNewInteractiveSongs(): Boolean {
        return false
    }

    /**
     * Runs on each construction and passes this new instance to ServiceLocator under the
     * IKtvService class key.
     */
    init {
        ServiceLocator.register(
            IKtvService::class.java,
            this
        )
    }
}

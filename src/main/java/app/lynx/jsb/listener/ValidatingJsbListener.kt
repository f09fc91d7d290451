/*
 * Implements every JsbListener callback plus a public validate method, but each body does nothing
 * beyond offering the call to PatchProxy. A patch on changeQuickRedirect that reports a call as
 * supported ends it early. Otherwise the method returns with no effect, and createCallback returns
 * null. onTraceEnd and onReport have empty bodies with no patch check.
 */
package app.lynx.jsb.listener

import app.live.sdk.monitor.event.JsbErrorEvent
import app.live.sdk.monitor.event.JsbInfo
import app.live.sdk.bridge.info.JsbCallInfo
import app.live.sdk.bridge.info.JsbErrorInfo
import com.lynx.tasm.LynxView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.r.f.h
import g.r.f.d
import org.json.JSONObject

object ValidatingJsbListener : JsbListener {
    /**
     * This hook is separate from NoopJsbListener's, so a patch on one object does not reach the
     * other's methods. The numbers passed here also differ from those used there.
     */
    @JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
    override fun onViewLoaded(view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 27808).isSupported) {
            return
        }
        
        
        }
    override fun onJsbError(view : LynxView,jsbError : JsbErrorInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbError), this, changeQuickRedirect, false, 27806).isSupported) {
            return
        }
        
        
        }
    /**
     * The five arguments, with errorCode boxed, go into the PatchProxy array in parameter order; a
     * missing errorMessage appears as a null element.
     */
    override fun onNetworkError(view : LynxView,url : String,method : String,errorCode : Int,errorMessage : String?){
        
        if (PatchProxy.proxy(arrayOf(view, url, method, errorCode, errorMessage), this, changeQuickRedirect, false, 27803).isSupported) {
            return
        }
        
        
        }
    override fun onViewDestroyed(lynxView : LynxView){
        
        if (PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 27796).isSupported) {
            return
        }
        
        
        }
    override fun onJsbResult(view : LynxView,jsbInfo : JsbInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbInfo), this, changeQuickRedirect, false, 27800).isSupported) {
            return
        }
        
        
            
        }
    /**
     * A null patch result passes through the nullable cast, and any non-callback type throws
     * ClassCastException. Without a patch this returns null, just as the no-op listener does.
     */
    override fun createCallback(build : h):JsbListener.ViewCallback?{
        
        val result = PatchProxy.proxy(arrayOf(build), this, changeQuickRedirect, false, 27798)
        if (result.isSupported) {
            return result.result as JsbListener.ViewCallback?
        }
        
        
            return null
        }
    override fun onEventSent(eventName : String?,view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(eventName, view), this, changeQuickRedirect, false, 27805).isSupported) {
            return
        }
        
        
        }
    /**
     * Neither this method nor onReport below calls PatchProxy, so these two bodies stay empty
     * whatever is registered on changeQuickRedirect.
     */
    override fun onTraceEnd(rootView : LynxView?,traceName : String?,id : String?,second : JSONObject?,firth : JSONObject?,chain : JSONObject?,chain2 : JSONObject?,anchorContext : Int){
        }
    override fun onReport(rootView : LynxView?,category : String?,tag : String?,second : JSONObject?,firth : JSONObject?,third : JSONObject?,ulRecorder : JSONObject?,flag : Boolean){
        }
    override fun onEventReceived(eventName : String?,view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(eventName, view), this, changeQuickRedirect, false, 27809).isSupported) {
            return
        }
        
        
        }
    override fun onPropertySet(view : LynxView,key : String,value : String){
        
        if (PatchProxy.proxy(arrayOf(view, key, value), this, changeQuickRedirect, false, 27804).isSupported) {
            return
        }
        
        
        }
    override fun onViewCreated(view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 27799).isSupported) {
            return
        }
        
        
        }
    override fun onJsbInfo(view : LynxView,jsbInfo : JsbCallInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbInfo), this, changeQuickRedirect, false, 27794).isSupported) {
            return
        }
        
        
        }
    override fun onJsbErrorEvent(view : LynxView,jsbError : JsbErrorEvent){
        
        if (PatchProxy.proxy(arrayOf(view, jsbError), this, changeQuickRedirect, false, 27797).isSupported) {
            return
        }
        
        
        }

    /**
     * validate is not declared in JsbListener, so callers must hold ValidatingJsbListener itself
     * rather than the interface to reach it. Its info argument is forwarded to PatchProxy
     * unchanged, even when null.
     */
    fun validate(view : LynxView,info : d?){
        
        if (PatchProxy.proxy(arrayOf(view, info), this, changeQuickRedirect, false, 27801).isSupported) {
            return
        }
        
        
        }
}

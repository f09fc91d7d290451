/*
 * Implements every JsbListener callback as doing nothing, and JsbListenerProvider returns it when
 * no patch supplies another listener. Each method except onTraceEnd and onReport first hands its
 * arguments, this object and changeQuickRedirect to PatchProxy. If a patch reports the call as
 * supported, the method returns at once; otherwise it returns without further work. createCallback
 * is the only method that yields a value.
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
import org.json.JSONObject

object NoopJsbListener : JsbListener {
    /**
     * This is the patch hook read by every PatchProxy call in this object. Each call site passes a
     * different number alongside it, so the numbers here must stay distinct from one another.
     */
    @JvmStatic var changeQuickRedirect:ChangeQuickRedirect?=null
    override fun onViewLoaded(view : LynxView){
        
        // Arguments go to PatchProxy as an array in parameter order, and a supported result ends
        // the call before the empty remainder.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 27823).isSupported) {
            return
        }
        
        
            
        }
    override fun onJsbError(view : LynxView,jsbError : JsbErrorInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbError), this, changeQuickRedirect, false, 27821).isSupported) {
            return
        }
        
        
            
        }
    override fun onNetworkError(view : LynxView,url : String,method : String,errorCode : Int,errorMessage : String?){
        
        // errorCode is boxed into the argument array with the other values, and a null
        // errorMessage is passed along as a null element.
        if (PatchProxy.proxy(arrayOf(view, url, method, errorCode, errorMessage), this, changeQuickRedirect, false, 27818).isSupported) {
            return
        }
        
        
            
        }
    override fun onViewDestroyed(lynxView : LynxView){
        
        if (PatchProxy.proxy(arrayOf(lynxView), this, changeQuickRedirect, false, 27812).isSupported) {
            return
        }
        
        
            
        }
    override fun onJsbResult(view : LynxView,jsbInfo : JsbInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbInfo), this, changeQuickRedirect, false, 27816).isSupported) {
            return
        }
        
        
            
        }
    /**
     * A supported patch result is cast to JsbListener.ViewCallback? and returned, so a patch may
     * yield either null or a callback, and a result of any other type throws ClassCastException.
     * An unpatched call returns null.
     */
    override fun createCallback(build : h):JsbListener.ViewCallback?{
        
        val result = PatchProxy.proxy(arrayOf(build), this, changeQuickRedirect, false, 27814)
        if (result.isSupported) {
            return result.result as JsbListener.ViewCallback?
        }
        
        
            return null
        }
    override fun onEventSent(eventName : String?,view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(eventName, view), this, changeQuickRedirect, false, 27820).isSupported) {
            return
        }
        
        
            
        }
    /**
     * onTraceEnd and onReport below are not routed through PatchProxy at all; both bodies are
     * empty.
     */
    override fun onTraceEnd(rootView : LynxView?,traceName : String?,id : String?,second : JSONObject?,firth : JSONObject?,chain : JSONObject?,chain2 : JSONObject?,anchorContext : Int){
        }
    override fun onReport(rootView : LynxView?,category : String?,tag : String?,second : JSONObject?,firth : JSONObject?,third : JSONObject?,ulRecorder : JSONObject?,flag : Boolean){
        }
    override fun onEventReceived(eventName : String?,view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(eventName, view), this, changeQuickRedirect, false, 27824).isSupported) {
            return
        }
        
        
            
        }
    override fun onPropertySet(view : LynxView,key : String,value : String){
        
        if (PatchProxy.proxy(arrayOf(view, key, value), this, changeQuickRedirect, false, 27819).isSupported) {
            return
        }
        
        
            
        }
    override fun onViewCreated(view : LynxView){
        
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 27815).isSupported) {
            return
        }
        
        
            
        }
    override fun onJsbInfo(view : LynxView,jsbInfo : JsbCallInfo){
        
        if (PatchProxy.proxy(arrayOf(view, jsbInfo), this, changeQuickRedirect, false, 27810).isSupported) {
            return
        }
        
        
            
        }
    override fun onJsbErrorEvent(view : LynxView,jsbError : JsbErrorEvent){
        
        if (PatchProxy.proxy(arrayOf(view, jsbError), this, changeQuickRedirect, false, 27813).isSupported) {
            return
        }
        
        
            
        }
}

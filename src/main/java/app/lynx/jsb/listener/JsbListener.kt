/*
 * Defines the callbacks that JsbListenerProvider hands out, covering a LynxView's lifecycle,
 * bridge calls, results and errors, events, property sets, network errors, reports and trace ends.
 * Implementers must override every member on the first line, while onPageStart, onPageFinished and
 * onErrorMessage have empty default bodies.
 */
package app.lynx.jsb.listener

import app.live.sdk.monitor.event.JsbErrorEvent
import app.live.sdk.monitor.event.JsbInfo
import app.live.sdk.bridge.info.JsbCallInfo
import app.live.sdk.bridge.info.JsbErrorInfo
import com.lynx.tasm.LynxView
import g.r.f.h
import org.json.JSONObject

interface JsbListener {
    fun onViewCreated(view:LynxView);fun onViewDestroyed(lynxView:LynxView);fun onViewLoaded(view:LynxView);fun onReport(rootView:LynxView?,category:String?,tag:String?,second:JSONObject?,firth:JSONObject?,third:JSONObject?,ulRecorder:JSONObject?,flag:Boolean);fun onJsbInfo(view:LynxView,jsbInfo:JsbCallInfo);fun onJsbResult(view:LynxView,jsbInfo:JsbInfo);fun onEventSent(eventName:String?,view:LynxView);fun onEventReceived(eventName:String?,view:LynxView);fun onPropertySet(view:LynxView,key:String,value:String);fun onNetworkError(view:LynxView,url:String,method:String,errorCode:Int,errorMessage:String?);fun onJsbError(view:LynxView,jsbError:JsbErrorInfo);fun onTraceEnd(rootView:LynxView?,traceName:String?,id:String?,second:JSONObject?,firth:JSONObject?,chain:JSONObject?,chain2:JSONObject?,anchorContext:Int);fun onJsbErrorEvent(view:LynxView,jsbError:JsbErrorEvent);fun createCallback(build:h):ViewCallback?
    fun onPageStart(url:String?,view:LynxView){};fun onPageFinished(view:LynxView){};fun onErrorMessage(msg:String?,view:LynxView){}

    /**
     * This is the return type of createCallback. Its nullable return lets an implementer offer
     * none, as both shown implementers do when no patch answers.
     */
    interface ViewCallback {
        fun onReady(rootView:LynxView)
    }}

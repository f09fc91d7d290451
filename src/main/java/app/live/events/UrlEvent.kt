package app.live.events

/**
 * url事件
 */
class UrlEvent(val url:String) {

}

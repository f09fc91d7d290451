/*
 * Extensions on a layer context that read theater state flags from the player context found by its
 * data center; any missing link gives false.
 */
package g.a.a.a.b1.v5.vsstate

import app.live.room.VsPlayerContext
import app.live.vs.layer.LayerContext

/**
 *@Description 剧场状态拓展函数
 *
 */
//是否是剧场视频
fun LayerContext.isVSVideo() : Boolean {
   return dataCenter?.let { VsPlayerContext.findByCenter(it) }?.isVSVideo?.value ?: false
}
fun LayerContext.isVerticalVideo(): Boolean {
   // Passes dataCenter without a null check, unlike the other checks.
   return VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false
}
//是否是剧场直播
fun LayerContext.isVSLive() : Boolean {
   return dataCenter?.let { VsPlayerContext.findByCenter(it) }?.isVSLive?.value ?: false
}
//是否是剧场首次展示
fun LayerContext.isVSFirstShow() : Boolean {
   return dataCenter?.let { VsPlayerContext.findByCenter(it) }?.isVSFirstShow?.value ?: false
}

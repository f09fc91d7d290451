/*
 * Builds and sends one ui_sample_report event from a finished window. The json maps a
 * dropped-frame count, given as a string key, to how many times it occurred. From it the task
 * derives total frames, block duration, the largest drop, four level counts and a weighted sum,
 * but only when the level thresholds pass the check.
 */
package app.fps.drop

import app.log2.EventLogger
import app.log2.ParamsBuilder
import app.util.FrameTimeUtils
import org.json.JSONObject

class FpsSampleReportTask(
    private val props: ParamsBuilder,
    private val scene:String,
    private val duration:Long,
    private val appTime:Long,
    private val fps:Double,
    private val json: JSONObject?,
    private val virtualProperties: ParamsBuilder?
) : Runnable{

    override fun run() {
        props.putString("ui_scene", scene)
        props.putString("duration", duration.toString())
        props.putString("app_time", appTime.toString())
        // Values above 60 are reported as 60. Other values are truncated to two decimals, so
        // 57.839 becomes 5783 and then 57.83.
        props.putString("ui_fps", if(fps > 60) "60" else (fps * 100).toInt().div(100.0).toString())
        // 帧损报告取json值准备
        json?.let {
            // 检查配置等级是否满足需求，否则不取key
            if(
                !(
                (FpsDropSampler.getDropLevel1() <= 0) ||
                (FpsDropSampler.getDropLevel2() < FpsDropSampler.getDropLevel1()) ||
                (FpsDropSampler.getDropLevel3() < FpsDropSampler.getDropLevel2()) ||
                (FpsDropSampler.getDropLevel4() < FpsDropSampler.getDropLevel3())
                )
            ) {
                val keys = it.keys()
                var allFrame = 0
                var blockDuration = 0
                var dropMax = 0
                var frameDrop1 = 0
                var frameDrop2 = 0
                var frameDrop3 = 0
                var frameDrop4 = 0
                val durationPerFrame = FrameTimeUtils.frameDuration
                val blockFrameThreshold = FpsDropSampler.getConfig().blockThresholdFrames
                if (keys != null) {
                    while (keys.hasNext()) {
                        val frameKey = keys.next()
                        // Keys must be decimal integers, because toInt throws
                        // NumberFormatException for any other key.
                        val frameTime = frameKey.toInt()
                        val frame = it.optInt(frameKey)
                        // Non-positive counts are skipped entirely, so they affect neither dropMax
                        // nor allFrame.
                        if (frame <= 0) {
                            continue
                        }
                        if (dropMax < frameTime) {
                            dropMax = frameTime
                        }
                        // 卡顿时长计算用
                        if (frameTime >= blockFrameThreshold) {
                            // Each occurrence of a drop of frameTime frames adds frameTime frame
                            // durations. With the default threshold of 3, a key of 5 with count 2
                            // adds 10 durations, and toInt truncates the result.
                            blockDuration += (frame * frameTime * durationPerFrame).toInt()
                        }
                        // A key of 0 counts only toward allFrame. level1 is used only in the
                        // threshold check, and the buckets split at level2, level3 and level4.
                        // With the defaults 1, 3, 7 and 14, keys 2, 5, 10 and 20 land in levels 1
                        // to 4.
                        if (frameTime != 0) {
                            if (frameTime < FpsDropSampler.getDropLevel2()) {
                                frameDrop1 += frame
                            } else if (frameTime < FpsDropSampler.getDropLevel3()) {
                                frameDrop2 += frame
                            } else if (frameTime < FpsDropSampler.getDropLevel4()) {
                                frameDrop3 += frame
                            } else {
                                frameDrop4 += frame
                            }
                        }
                        allFrame += frame
                    }
                }
                props.putString("all_frame", allFrame.toString())
                props.putString("block_duration", blockDuration.toString())
                props.putString("drop_max", dropMax.toString())

                val weightConfig = FpsDropSampler.getConfig().dropFpsWeight
                // The default weights 0, 1, 1 and 1 leave level 1 out. Counts of 4, 2, 1 and 0
                // give 3, which is sent as 3.0.
                var totalFrameDrop = frameDrop1 * weightConfig.weight1 + frameDrop2 * weightConfig.weight2 +
                        frameDrop3 * weightConfig.weight3 + frameDrop4 * weightConfig.weight4
                props.putString("drop_x_count", totalFrameDrop.toFloat().toString())

                props.putString("level_1", frameDrop1.toString())
                props.putString("level_2", frameDrop2.toString())
                props.putString("level_3", frameDrop3.toString())
                props.putString("level_4", frameDrop4.toString())
            }
        }

        props.putString("virtual_property", virtualProperties?.toJson()?.toString() ?: "")

        EventLogger.sendEventV3("ui_sample_report", props.toJson())
    }
}

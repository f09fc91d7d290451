/*
 * The shared shape for the show, hide and display delays that a controller reads.
 */
package app.live.quickcomment.config

/**
 * 通用抽象配置
 */
interface DelayConfig {

    val showDelay: Long

    val hideDelay: Long

    val displayDelay: Long
}

/*
 * Mutable record of a link action's timestamp, sequence and last action, defaulting to apply.
 */
package app.link.event

class LinkActionState {

    /**
     * 事件时间戳
     */
    var timeStamp: Long = 0

    /**
     * 序列号
     */
    var sequence: Long = 0L

    /**
     * 最后动作
     */
    var action = "apply"

}

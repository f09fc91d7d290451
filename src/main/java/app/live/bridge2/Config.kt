package app.live.bridge2

import android.content.Context
import app.live.chat.ChatCallback

/**
 * 心跳/连接配置
 */
data class Config(
    val url: String,                  // 连接地址
    val context: Context,
    val listener: ChatCallback,       // 回调
    val pingInterval: Long,           // 心跳间隔
    val retry: Boolean,               // 是否自动重连
    val retryTimes: Int               // 最大重试次数
)

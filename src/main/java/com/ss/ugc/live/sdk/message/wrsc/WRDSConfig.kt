package com.ss.ugc.live.sdk.message.wrsc

/**
 * Wrds心跳包配置
 */
class WRDSConfig(
        val heartbeatKeyCountLimit:Int = 20,
        val heartbeatKeyWhiteList:Set<String> = emptySet()
)

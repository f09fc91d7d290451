package app.live.bridge2

/**
 * ConnectionState：WebSocket 连接状态枚举。
 *
 * 状态流转：
 *   DISCONNECTED → CONNECTING → CONNECTED
 *                      ↓
 *                   FAILED
 */
enum class ConnectionState {
    CONNECTING,    // 正在进行 WebSocket 握手（connect() 时置位）
    CONNECTED,     // 连接建立成功（onOpen 时置位）
    /**
     * Also set by onClosed, letting connect() start again.
     */
    DISCONNECTED,  // 初始状态 / 连接已关闭
    FAILED         // 连接失败（onFailure 时置位）
}

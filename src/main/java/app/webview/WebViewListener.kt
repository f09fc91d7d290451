package app.webview

/**
 * 通过 WebViewHost.addListener 添加的监听
 */
interface WebViewListener

package app.webview

/**
 * 通过 WebViewHost.addPlugin 添加的插件
 */
interface WebViewPlugin

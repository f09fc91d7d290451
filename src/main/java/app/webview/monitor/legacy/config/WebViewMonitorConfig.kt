package app.webview.monitor.legacy.config

class WebViewMonitorConfig

/*
 * Empty interface whose nested MonitorConfig is what MonitorImpl creates on demand and stores.
 */
package app.webview.monitor.core

interface Monitor {

    class MonitorConfig
}

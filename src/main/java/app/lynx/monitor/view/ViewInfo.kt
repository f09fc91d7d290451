/*
 * Empty per-view record that is looked up by view and passed to validation.
 */
package app.lynx.monitor.view

class ViewInfo {
}

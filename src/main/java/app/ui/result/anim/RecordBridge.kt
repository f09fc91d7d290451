/*
 * Marker interface with no members; the presenter casts it to LiveRecordWidget.
 */
package app.ui.result.anim

interface RecordBridge

/*
 * Member-less listener type that PlayerPanel takes in addListener and removeListener.
 */
package app.live.sdk.core.broadcast.model2.panel

interface PanelListener

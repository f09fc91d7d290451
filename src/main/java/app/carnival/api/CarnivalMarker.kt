package app.carnival.api

/**
 * Marker interface without members.
 */
interface CarnivalMarker

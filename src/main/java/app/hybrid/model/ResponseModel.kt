/*
 * Marker interface for bridge response models; it declares no members.
 */
package app.hybrid.model

interface ResponseModel

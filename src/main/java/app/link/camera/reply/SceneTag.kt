/*
 * Marker interface that declares no members.
 */
package app.link.camera.reply

interface SceneTag

/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package app.live.danmaku.report

class CommentPatchHolder

/*
 * Declares an empty singleton object in the comment model package.
 */
package app.comment.model

object DefaultHolder

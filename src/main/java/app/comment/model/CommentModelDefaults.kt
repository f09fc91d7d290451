/*
 * Declares an empty class in the comment model package.
 */
package app.comment.model

class CommentModelDefaults

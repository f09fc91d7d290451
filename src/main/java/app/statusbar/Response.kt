/*
 * Carries a success flag and a message, which FileCopier sets to the output path on success.
 */
package app.statusbar

data class Response(
  val isSucceed: Boolean,
  val message: String
)

/*
 * Empty class with no members or behavior.
 */
package app.ui.util

class LogPatchHolder

package app.ktv.groupdialog

/**
 * Base for list items holding an optional tip text, exposed as a Java field.
 */
abstract class TipItem(@JvmField val tip: String?)

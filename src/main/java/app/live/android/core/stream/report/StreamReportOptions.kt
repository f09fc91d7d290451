/*
 * An empty class with no fields or methods, so it carries no options.
 */
package app.live.android.core.stream.report

class StreamReportOptions

// Stand-in for the event-log (AppLog) SDK's start config (renamed teasdk.config): the report
// endpoints. No log is sent in this build, so it carries no urls.
package teasdk.config

object UrlConfig

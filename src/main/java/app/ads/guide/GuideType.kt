/*
 * The guide kinds AttachToFragment can carry; NO_NEED is its default.
 */
package app.ads.guide

enum class GuideType {
    COMMENT,
    SEARCH_RESULT,
    NO_NEED
}

/*
 * Declares no members, so it serves only as a marker type.
 */
package commerce.filter.callback

interface FilterTag

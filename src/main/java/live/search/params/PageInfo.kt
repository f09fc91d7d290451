/*
 * Holds four mutable strings (title, subtitle, tag, extra), each empty by default.
 */
package live.search.params

class PageInfo {

	var title: String = ""

	var subtitle: String = ""

	var tag: String = ""

	var extra: String = ""

}

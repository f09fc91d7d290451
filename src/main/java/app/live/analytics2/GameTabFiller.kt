/*
 * Copies the page info's non-blank subtitle, title, tag and extra into action and game tab
 * parameters, on top of the base filler's entries.
 */
package app.live.analytics2

import live.search.params.PageInfo

class GameTabFiller : BaseFiller<PageInfo>() {
    override fun fill(map: MutableMap<String, String>, log: PageInfo?) {
        super.fill(map, log)
        if (log != null) {
            // Blank fields are skipped, so any earlier values under these keys stay in the map.
            log.subtitle.takeUnless { it.isBlank() }?.let {
                map["action_type"] = it
            }
            log.title.takeUnless { it.isBlank() }?.let {
                map["game_tab"] = it
            }
            log.tag.takeUnless { it.isBlank() }?.let {
                map["first_game_live_tab"] = it
            }
            log.extra.takeUnless { it.isBlank() }?.let {
                map["second_game_live_tab"] = it
            }
        }
    }
}

package app.teen.digg.model

import app.feed.presenter.ItemDiggModel

/**
 * The digg model the feed panels attach in teen mode (BaseListFragmentPanel picks it when
 * TeenMode.isTeenMode()). It sends the same digg request as [ItemDiggModel]: aweme id and digg
 * type, the result a Pair of both.
 */
open class TeenItemDiggModel : ItemDiggModel()

package live.title

/** A header of the live notification settings list, showing [title]. */
class TitleItem(@JvmField val title: String) : TitleItemBase()

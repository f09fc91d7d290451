package live.title

/** An entry of the live notification settings list: a header, a user or the list's end. */
open class TitleItemBase

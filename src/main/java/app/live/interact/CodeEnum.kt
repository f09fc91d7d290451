package app.live.interact

/**
 * An enum carried in a bridge result that is written as its numeric code.
 */
interface CodeEnum {
    fun getCode(): Int
}

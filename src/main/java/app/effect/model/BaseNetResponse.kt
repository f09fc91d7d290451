/*
 * Base network response holding a status code and message; checkValue accepts every response
 * unless a subclass overrides it.
 */
package app.effect.model

open class BaseNetResponse {
    var status_code: Int = 0

    var message: String? = null

    public open fun checkValue(): Boolean {
        return true
    }

    override fun toString(): String = buildString {
        append("BaseNetResponse{")
        append("status_code=").append(status_code).append(", ")
        append("message='").append(message).append('\'')
        append('}')
    }
}

/*
 * ApiResponse plus a count; with no SerializedName, Gson reads it from the JSON key "count".
 */
package app.live.task.model

open class ListResponse<T> : ApiResponse<T>() {
    var count = 0 //默认0
}

/*
 * ApiResponse whose payload is a Boolean; the class adds no members.
 */
package app.broadcast.resolution

import com.bytedance.android.live.network.response.ApiResponse

class ResolutionEvent : ApiResponse<Boolean>() { 

}

package app.broadcast.resolution

import app.network.api.ApiResponse

/**
 * A response carrying a Boolean payload, with no members of its own.
 */
class ResolutionEvent : ApiResponse<Boolean>() { 

}

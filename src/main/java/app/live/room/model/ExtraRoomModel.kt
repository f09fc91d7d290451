/*
 * Response model with no fields of its own, and BaseModel adds none either.
 */
package app.live.room.model

class ExtraRoomModel : BaseModel() {

}

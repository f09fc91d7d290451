/*
 * Empty response model extending BaseModel, adding no fields or behavior.
 */
package app.live.room.model

class PlainModel : BaseModel()

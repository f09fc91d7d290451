/*
 * Empty open base class that the response models here extend.
 */
package app.live.room.model

open class BaseModel {}

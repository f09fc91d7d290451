/*
 * Declares an empty class with no fields, methods or behavior.
 */
package app.parcel2;

public class BaseModel {
}

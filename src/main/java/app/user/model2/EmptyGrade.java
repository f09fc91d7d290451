/*
 * Empty class with no fields or methods; OnItemsLoaded delivers lists of it.
 */
package app.user.model2;

public class EmptyGrade {
}

/*
 * Single-method callback that hands a List of EmptyGrade to whatever implements it.
 */
package app.user.model2;

import java.util.List;

public interface OnItemsLoaded {
    void onItemsLoaded(List<EmptyGrade> items);
}

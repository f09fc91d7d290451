/*
 * A dispatcher with priority 0 whose getTypes() returns null instead of a list.
 */
package app.live.feed.empty;

import app.dispatch.impl.BaseDispatcher;

import java.util.ArrayList;

public class EmptyFeedProvider extends BaseDispatcher {
    @Override
    public int getPriority(){
        return 0;
    }

    @Override
    public ArrayList<Integer> getTypes(){
        return null;
    }
}

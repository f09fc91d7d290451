package app.live.feed.empty;

import app.dispatch.impl.DispatchProvider;

import java.util.ArrayList;

/**
 * Registers no dispatch types; getTypes returns null, so callers must handle a null list.
 */
public class EmptyFeedProvider extends DispatchProvider {
    @Override
    public int getPriority(){
        return 0;
    }

    @Override
    public ArrayList<Integer> getTypes(){
        return null;
    }
}

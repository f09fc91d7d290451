/*
 * Holds two fixed lists of integer channel ids, kept in the order they are added; an id may appear
 * in both, as 5 and 10 do.
 */
package live.room.category;

import java.util.ArrayList;
import java.util.List;

public class ChannelIdLists {
    /**
     * Double-brace initialization creates an anonymous ArrayList subclass; the list is public and
     * mutable, so a change by any caller is seen everywhere.
     */
    public static List<Integer> primaryIds=new ArrayList<Integer>(){{
        add(6);
        add(5);
        add(3);
        add(0);
        add(9);
        add(10);

    }};


    public static List<Integer> secondaryIds=new ArrayList<Integer>(){{
        add(1);
        add(4);
        add(5);
        add(10);


    }};

    // built on class load but never stored
    static {
        new ArrayList<Integer>(){{
            add(6);
            add(5);
            add(9);


        }};
    }

}

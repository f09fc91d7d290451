/*
 * Holds a growable list of speed samples, created empty with each instance.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class RecordList {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrayList<SpeedSample> samples = new ArrayList<>();
}

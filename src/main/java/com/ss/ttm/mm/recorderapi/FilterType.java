/*
 * Holds integer constants: one setting key and two filter identifiers for the recorder.
 */
package com.ss.ttm.mm.recorderapi;

public interface FilterType {
    public static final int KeyIsFilterTypeSI = 1001;
    
    public static final int AV_FILTER_GRAY = 10001;
    public static final int AV_FILTER_FACE_BEAUTY = 10002;
    
}

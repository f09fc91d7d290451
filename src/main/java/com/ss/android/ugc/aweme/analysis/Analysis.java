package com.ss.android.ugc.aweme.analysis;

/**
 * What a page reports about itself when it is left: a label naming the page and the ids of what
 * it shows (value and ext_value). Activities hand one back from getAnalysis(); setters chain.
 */
public class Analysis {
    private String labelName;
    private long value;
    private long ext_value;

    public String getLabelName() {
        return labelName;
    }

    public Analysis setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    public long getValue() {
        return value;
    }

    public Analysis setValue(long value) {
        this.value = value;
        return this;
    }

    public long getExt_value() {
        return ext_value;
    }

    public Analysis setExt_value(long ext_value) {
        this.ext_value = ext_value;
        return this;
    }
}

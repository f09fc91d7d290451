// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.unit.UnitsManager):
// the design size and which units are adapted (dp and sp by default).
package me.jessyan.autosize.unit;

/**
 * Keeps chained design-size and unit switches in plain fields, each setter returning this.
 */
public class UnitsManager {
    private float designWidth = 360;
    private float designHeight = 640;
    private boolean supportDP = true;
    private boolean supportSP = true;
    private boolean supportScreenSizeDP;
    private Subunits supportSubunits = Subunits.NONE;

    public float getDesignWidth() {
        return designWidth;
    }

    public UnitsManager setDesignWidth(float designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public float getDesignHeight() {
        return designHeight;
    }

    public UnitsManager setDesignHeight(float designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public boolean isSupportDP() {
        return supportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return supportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public boolean isSupportScreenSizeDP() {
        return supportScreenSizeDP;
    }

    public UnitsManager setSupportScreenSizeDP(boolean supportScreenSizeDP) {
        this.supportScreenSizeDP = supportScreenSizeDP;
        return this;
    }

    public Subunits getSupportSubunits() {
        return supportSubunits;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        // A null argument becomes Subunits.NONE in this stub, unlike AndroidAutoSize, which throws
        // NullPointerException through Preconditions.checkNotNull.
        this.supportSubunits = supportSubunits == null ? Subunits.NONE : supportSubunits;
        return this;
    }
}

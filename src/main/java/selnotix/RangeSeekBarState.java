/*
 * Saved view state for a range seek bar that carries two progress values, a step, a selected index
 * and the thumb size through a Parcel. writeToParcel appends six values after the base state, and
 * the private constructor, called by CREATOR, reads them back in the same order.
 */
package selnotix;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RangeSeekBarState extends View.BaseSavedState {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public static final Parcelable.Creator<RangeSeekBarState> CREATOR = new Parcelable.Creator < RangeSeekBarState > () {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public RangeSeekBarState createFromParcel(Parcel parcel) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] {
          parcel
          }, this, changeQuickRedirect, false, 50990);
      // A supported PatchProxy result supplies the restored object in place of the parcel
      // constructor.
      return result.isSupported ? (RangeSeekBarState) result.result : new RangeSeekBarState(parcel);
    }
    
    public RangeSeekBarState[] newArray(int i) {
      return new RangeSeekBarState[i];
    }
  };
  
  public float maxProgress;
  
  public float minProgress;
  
  public float minStep;
  
  public int selectedIndex;
  
  public float thumbHeight;
  
  public float thumbWidth;
  
  /**
   * Wraps the superclass state; all six fields start at zero and must be set by the caller before
   * writing.
   */
  public RangeSeekBarState(Parcelable parcelable) {
    super(parcelable);
  }
  
  public void writeToParcel(Parcel parcel, int flags) {
    if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 50991).isSupported) {
      return;
    }
        // The base state goes first because the parcel constructor hands the parcel to super
        // before reading its own fields.
        super.writeToParcel(parcel, flags);
        
    parcel.writeFloat(this.minProgress);
    parcel.writeFloat(this.maxProgress);
    parcel.writeFloat(this.minStep);
    parcel.writeInt(this.selectedIndex);
    parcel.writeFloat(this.thumbWidth);
    parcel.writeFloat(this.thumbHeight);
  }
  
  private RangeSeekBarState(Parcel parcel) {
    super(parcel);
    // Reads must keep the write order, floats and the one int alike; any mismatch would shift
    // every later value.
    this.minProgress = parcel.readFloat();
    this.maxProgress = parcel.readFloat();
    this.minStep = parcel.readFloat();
    this.selectedIndex = parcel.readInt();
    this.thumbWidth = parcel.readFloat();
    this.thumbHeight = parcel.readFloat();
  }
}

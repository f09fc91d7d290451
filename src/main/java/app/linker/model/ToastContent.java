/*
 * Gson-mapped holder carrying one text value from the "toast" JSON key.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class ToastContent {
    @SerializedName("toast")
    public String toast;
}

/*
 * Answers a hybrid bridge call by letting the user pick a phone contact and replying with that
 * contact's name and number. handle() needs an Activity in the bridge context and READ_CONTACTS,
 * asked for through PermissionRequester on API 23 and above or checked directly through
 * PermissionManager below that. pickContact() launches the system phone picker from the stored
 * fragment with request code 998. The picker's result must then be passed into onContactPicked(),
 * which reads the chosen row and finishes with a name/phone JSON object. Failure paths end in
 * fallback().
 */
package app.bridge.handler;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.permission.util.PermissionRequester;
import app.permissions.check.PermissionManager;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;
import ui.alert.NightAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactPickerHandler extends BaseHybridHandler {
    /**
     * Static redirect passed to every PatchProxy.proxy call below; when the proxy reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used only to start the picker; if it is null, pickContact() replies with failure instead.
     */
    public Fragment fragment;

    public ContactPickerHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(Object obj, BridgeContext bridgeContext) {
        // The cast means any payload that is not a JSONObject throws a ClassCastException here
        // rather than falling back.
        if (PatchProxy.proxy(new Object[]{(JSONObject) obj, bridgeContext}, this, changeQuickRedirect, false, 5789).isSupported) {
            return;
        }
        // A null bridge context or a context that is not an Activity both reach the fallback() in
        // the else branch.
        Context cur = bridgeContext != null ? bridgeContext.context : null;
        if (cur instanceof Activity) {
            Activity activity = (Activity) cur;
            NightAlertDialog.nightMode = AlwaysOffToggle.INSTANCE;
            // runtime permission request on Android 6.0 and above
            if (Build.VERSION.SDK_INT >= 23) {
                // On these versions the outcome goes to a ContactPermissionCallback holding this
                // handler, so nothing is picked here directly.
                PermissionRequester.with(activity).request(new ContactPermissionCallback(this), "android.permission.READ_CONTACTS");
            } else {
                // Below API 23 permissions are granted at install, so a plain check decides
                // between picking and failing.
                if (PermissionManager.getInstance().hasPermission(activity, "android.permission.READ_CONTACTS")) {
                    pickContact();
                } else {
                    fallback();
                }
            }
        } else {
            fallback();
        }
    }

    @Override
    public void release() {
    }

    /**
     * Ends the bridge call with finishWithFailure(); every error path in this class funnels through here.
     */
    public final void fallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5785).isSupported) {
            return;
        }
        finishWithFailure();
    }

    public final void pickContact() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5786).isSupported) {
            return;
        }
        if (this.fragment != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setType("vnd.android.cursor.dir/phone_v2");
            // 998 must match the request code that onContactPicked() accepts.
            this.fragment.startActivityForResult(intent, 998);
        } else {
            fallback();
        }
    }

    public void onContactPicked(int requestCode, int resultCode, Intent data, Context context) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data, context}, this, changeQuickRedirect, false, 5787).isSupported) {
            return;
        }
        // Results for other request codes are ignored, and no reply is sent for them; a result
        // with no data ends in fallback().
        if (requestCode == 998 && data == null) {
            fallback();
            return;
        }
        if (requestCode == 998 && data != null) {
            try {
                String contactName = null;
                String phoneNum = null;
                // A null Uri skips the query and leaves cursor null.
                Uri contractData = data.getData();
                ContentResolver cr = context.getContentResolver();
                Cursor cursor = null;
                if (contractData != null) {
                    cursor = cr.query(contractData, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                }
                // If several rows come back, each overwrites the previous values, so the last
                // row's name and number are the ones replied.
                while (cursor.moveToNext()) {
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }

                cursor.close();

                if (phoneNum != null) {
                    // Strips hyphens and spaces, so "555-01 00" becomes "5550100".
                    phoneNum = phoneNum.replaceAll("-", " ").replaceAll(" ", "");
                }

                // Both the name and the cleaned number must be non-empty; either missing ends in
                // fallback().
                if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(phoneNum)) {
                    // A second redirect point wraps only the reply step; if it reports handled, no
                    // reply is sent from here.
                    if (!PatchProxy.proxy(new Object[]{contactName, phoneNum}, this, changeQuickRedirect, false, 5788).isSupported) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("name", contactName);
                            params.put("phone", phoneNum);
                            finishWithResult(params);
                        } catch (JSONException e) {
                            fallback();
                        }
                    }
                } else {
                    fallback();
                }
            } catch (Exception e) {
                // Any exception during the query or reading the cursor ends the call with failure.
                fallback();
            }
        }

    }
}

/*
 * Reports whether a network is usable and turns the active connection into a short label such as
 * "wifi" or "4g". networkType reads the active NetworkInfo and, for mobile connections, the
 * telephony sub-type, and networkTypeName maps that enum to text.
 */
package app.crash.files;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.common.utility.NetworkUtils;

public final class NetworkTypes {

    /**
     * Returns true only when an active network exists and reports itself available; a missing
     * service or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context){
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager)(context.getSystemService("connectivity"));
            if(null ==connectivityManager){
                return false;
            }else{
                NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
                return netWorkInfo != null&&netWorkInfo.isAvailable();

            }
        } catch (Exception e) {

        }
        return false;
    }

    public static String networkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = networkType(context);
        // NONE, and any value without a case, leaves the empty string.
        String result = "";
        try{
            switch (networkType){
                case NONE:
                    break;
                case MOBILE:
                    result  = "mobile";
                    break;
                case MOBILE_2G:
                    result =  "2g";
                    break;
                case MOBILE_3G:
                    result =  "3g";
                    break;
                case MOBILE_5G:
                    result = "5g";
                    break;
                case WIFI:
                    result = "wifi";
                    break;
                case MOBILE_4G:
                    result ="4g";
                    break;
            }
        }catch (Exception e){
        }
        return result;
    }

    /**
     * Returns NONE when there is no connectivity service or no available active network, but
     * MOBILE when anything throws, so a failure is reported as a mobile connection rather than
     * none.
     */
    private static NetworkUtils.NetworkType networkType(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService("connectivity");
            if (null == conn) {
               return  NetworkUtils.NetworkType.NONE;
            } else {
                NetworkInfo info = (conn).getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    int type = info.getType();
                    NetworkUtils.NetworkType result = NetworkUtils.NetworkType.MOBILE;
                    // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other
                    // type keeps the MOBILE default.
                    if (1 == type) {
                        result =  NetworkUtils.NetworkType.WIFI;
                    } else if (type == 0) {
                        // A null telephony service throws here, which the outer catch turns into
                        // MOBILE.
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        int subType = telephonyManager.getNetworkType();
                        // Sub-type 13 maps to 4G; 3, 5, 6, 8, 9, 10, 12, 14 and 15 map to 3G; 20
                        // maps to 5G; every other sub-type stays plain MOBILE.
                        switch (subType) {
                            case 13:
                                result =  NetworkUtils.NetworkType.MOBILE_4G;
                                break;
                            case 3:
                                result =  NetworkUtils.NetworkType.MOBILE_3G;
                                break;
                            case 5:
                            case 6:
                                result =  NetworkUtils.NetworkType.MOBILE_3G;
                                break;
                            case 8:
                            case 9:
                            case 10:
                                result =  NetworkUtils.NetworkType.MOBILE_3G;
                                break;
                            default:
                                // Sub-types not matched above land here, so 20 reaches MOBILE_5G,
                                // which networkTypeName turns into "5g".
                                switch (subType) {
                                    case 12:
                                    case 14:
                                    case 15:
                                        result =  NetworkUtils.NetworkType.MOBILE_3G;
                                        break;
                                    case 20:
                                        result =  NetworkUtils.NetworkType.MOBILE_5G;
                                        break;
                                    default:
                                        result =  NetworkUtils.NetworkType.MOBILE;
                                        break;
                                }
                        }
                    }

                    return result;
                } else {
                    return  NetworkUtils.NetworkType.NONE;
                }
            }
        } catch (Throwable e) {
            return  NetworkUtils.NetworkType.MOBILE;
        }
    }
}

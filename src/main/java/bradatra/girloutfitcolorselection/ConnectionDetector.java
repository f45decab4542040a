/*
 * Reports whether the device currently has a connected active network, using the Context handed to
 * the constructor. The context is kept in a static field, so the static isNetworkAvailable gives a
 * real answer only after some instance was built, and then it uses the most recently passed
 * context; both checks apply the same test.
 */
package bradatra.girloutfitcolorselection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private static Context _context;

    public ConnectionDetector(Context context) {
        _context = context;
    }

    public static boolean isNetworkAvailable() {
        boolean flag = false;
        if (_context == null) {
            return false;
        }


        ConnectivityManager connectivitymanager = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkinfo = connectivitymanager
                .getActiveNetworkInfo();

        // A null active network means no network at all, so the result stays false.
        if (networkinfo != null && networkinfo.isConnected())
            flag = true;

        return flag;
    }

    public boolean isConnectingToInternet() {
        if (_context == null) {
            return false;
        }
        boolean flag = false;

        ConnectivityManager connectivitymanager = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkinfo = connectivitymanager
                .getActiveNetworkInfo();

        if (networkinfo != null && networkinfo.isConnected())
            flag = true;

        return flag;
    }
}

/*
 * Reads the version name of the app's own package from the package manager, returning an empty
 * string when the package lookup fails.
 */
package net.jaltavel.meteo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInfoUtil {

    public static String versionName(Context context){

        String s = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            s = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {}

        return s;
    }
}

/*
 * Writes info and error messages to the Android log under one tag set for the whole process,
 * falling back to Constants.LOG_TAG while none is set.
 */
package net.jaltavel.meteo.util;

import android.util.Log;

public class LogUtil {

    private static String logTag;
    public static void setLogTag(String logTag){ LogUtil.logTag = logTag; }

    /**
     * Null messages are dropped silently.
     */
    public static void i(String msg){

        if ( msg != null ) {
            if ( logTag != null ){
                Log.i(logTag, msg);
            } else {
                Log.i(Constants.LOG_TAG, msg);
            }
        }
    }

    public static void e(String msg){

        if ( msg != null ) {
            if ( logTag != null ){
                Log.e(logTag, msg);
            } else {
                Log.e(Constants.LOG_TAG, msg);
            }
        }
    }

}

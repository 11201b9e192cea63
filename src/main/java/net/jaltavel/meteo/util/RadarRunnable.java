/*
 * Base for a Runnable driven by a Handler, with a pause flag that subclasses can read. Pausing
 * clears every pending callback and message on the given handler. Resuming posts this runnable
 * again after Constants.IMAGE_SLIDER_INTERVAL_MILLIS.
 */
package net.jaltavel.meteo.util;

import android.os.Handler;

public abstract class RadarRunnable implements Runnable{

    protected boolean isPaused = false;

    public boolean isPaused(){
        return isPaused;
    }

    public void togglePaused(Handler handler){

        LogUtil.i("onClick togglePaused");

        isPaused = !isPaused;

        if ( isPaused ){
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.postDelayed(this, Constants.IMAGE_SLIDER_INTERVAL_MILLIS);
        }
    }
}

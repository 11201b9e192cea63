/*
 * Callback for a click that passes its argument as an untyped Object.
 */
package net.jaltavel.meteo.listener;

public interface RecyclerViewClickListener {
    void onRecyclerViewClick(Object object);
}

/*
 * Callback for an item click, passing an id, position and string value.
 */
package net.jaltavel.meteo.listener;

public interface ListDialogFragmentListener {
    void onItemClick(int id, int position, String value);
}

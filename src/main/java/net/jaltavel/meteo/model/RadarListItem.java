/*
 * A named, numbered list entry whose selected flag starts false.
 */
package net.jaltavel.meteo.model;

public class RadarListItem {
    public String name;
    public int id;
    public boolean selected;

    public RadarListItem (int id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * A title and value string pair, both public and mutable.
 */
package net.jaltavel.meteo.model;

public class Setting {
    public String title, value;

    public Setting(String title, String value) {
        this.title = title;
        this.value = value;
    }
}

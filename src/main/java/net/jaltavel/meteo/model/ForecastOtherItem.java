/*
 * Holds an icon id, a title resource id, a value resource id and a literal value string, all fixed
 * at construction.
 */
package net.jaltavel.meteo.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public class ForecastOtherItem {
    private int imageResource, titleResource, valueResource;
    private String value;

    /**
     * The annotations let lint flag ids of the wrong resource type. valueResource and value are
     * both stored, and nothing here chooses between them.
     */
    public ForecastOtherItem(@DrawableRes int imageResource, @StringRes int titleResource, @StringRes int valueResource, String value) {
        this.imageResource = imageResource;
        this.titleResource = titleResource;
        this.valueResource = valueResource;
        this.value = value;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getTitleResource() {
        return titleResource;
    }

    public int getValueResource() {
        return valueResource;
    }

    public String getValue() {
        return value;
    }
}

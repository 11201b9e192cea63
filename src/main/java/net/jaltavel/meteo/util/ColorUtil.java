package net.jaltavel.meteo.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

public class ColorUtil {

    /**
     * Tints the item's icon with the given colour resource; an item without an icon is left as is.
     */
    public static void tintMenuIcon(Context context, MenuItem item, @ColorRes int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
            item.setIcon(icon);
        }
    }
}

package net.jaltavel.meteo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.Setting;

/**
 * SettingsListAdapter
 */
public class SettingsListAdapter extends ArrayAdapter<Setting> {

    private LayoutInflater layoutInflater;
    /**
     * This is the same list instance handed to the superclass, so positions here match getCount()
     * and the owner can refill it in place.
     */
    private List<Setting> settingsList;

    /**
     * Constructor
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param settingsList A List of Setting objects
     */
    public SettingsListAdapter(Context context, int resource, List<Setting> settingsList) {
        super(context, resource, settingsList);

        this.settingsList = settingsList;

        // The inflater is fetched once here and reused for every row.
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     * @param position The position of the item within the adapter's data set of the item whose view
     *                 we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible
     *                    to convert this view to display the correct data, this method can create a
     *                    new view.
     * @param parent The parent that this view will eventually be attached to.
     * @return A View corresponding to the data at the specified position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        Setting setting = settingsList.get(position);
        if (convertView == null) {
            // The row is inflated against parent so it gets that parent's layout params, but it is
            // not attached; the ListView adds the row itself.
            convertView = layoutInflater.inflate(R.layout.settings_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.viewHolderTitle = (TextView) convertView.findViewById(R.id.setting_title);
            viewHolder.viewHolderValue = (TextView) convertView.findViewById(R.id.setting_value);

            // The holder is stored on the row so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.viewHolderTitle.setText(setting.title);
        viewHolder.viewHolderValue.setText(setting.value);

        return convertView;

    }

    /**
     * Caches the title and value TextViews of one settings_list_item row.
     */
    private class ViewHolder {
        public TextView viewHolderTitle;
        public TextView viewHolderValue;
    }
}

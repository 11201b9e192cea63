/*
 * Shows a single-choice list for one settings row and reports the picked entry back to a listener.
 * The row is chosen by the "index" argument, which onCreateView reads before building the items.
 * The listener must be set by the caller before a click, since the fragment does not look one up
 * itself. A click dismisses the dialog, then hands the listener the row index, the clicked
 * position and that entry's text.
 */
package net.jaltavel.meteo.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.listener.ListDialogFragmentListener;
import net.jaltavel.meteo.model.City;
import net.jaltavel.meteo.util.CityLocations;

/**
 * ListDialogFragment
 */
public class ListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {

    private ListDialogFragmentListener listener;
    private int index = -1;
    private List<String> itemList = new ArrayList<String>();

    public void setListDialogFragmentListener(ListDialogFragmentListener listDialogFragmentListener) {
        this.listener = listDialogFragmentListener;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set before the dialog is shown; a missing key reads as 0, which is the
        // location row.
        index = getArguments().getInt("index");

        updateItemList();

        View view = inflater.inflate(R.layout.fragment_dialog, null, false);

        ListView dialogListView = (ListView) view.findViewById(R.id.dialog_list);

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, itemList);

        dialogListView.setAdapter(adapter);
        dialogListView.setOnItemClickListener(this);

        getDialog().setTitle("Rain Radar");

        return view;
    }

    /**
     * Item order defines what each position means to the listener: for location, position 0 is the
     * current-location entry and position n is the city at n-1 in CityLocations.cityList. An index
     * with no branch here gives an empty list.
     */
    private void updateItemList() {

        itemList.clear();

        if (index == SettingsFragment.SETTING_LANGUAGE) {
            itemList.add(getResources().getString(R.string.language_en));
            itemList.add(getResources().getString(R.string.language_pt));
        } else if (index == SettingsFragment.SETTING_LOCATION) {
            itemList.add(getResources().getString(R.string.current_location));

            List<City> cityList = CityLocations.cityList;
            for (City city : cityList) {
                itemList.add(city.name);
            }
        } else if (index == SettingsFragment.SETTING_THEME) {
            itemList.add(getResources().getString(R.string.theme_classic));
            itemList.add(getResources().getString(R.string.theme_modern));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dismiss();

        if (listener != null) {
            listener.onItemClick(index, position, itemList.get(position));
            // Cleared after one delivery so the same dialog cannot report a choice twice.
            listener = null;
        }
    }
}

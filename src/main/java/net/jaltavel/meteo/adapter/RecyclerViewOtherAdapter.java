/*
 * Shows a vertical list of extra values, each row an icon, a title and a formatted value. All
 * three come from resource ids carried by the item itself. The parent adapter builds it on each
 * bind of the other card, from the condition's item list.
 */
package net.jaltavel.meteo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.ForecastOtherItem;

public class RecyclerViewOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ForecastOtherItem> forecastOtherItemList;

    /**
     * Row views are looked up once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImageView;
        public TextView titleTextView;
        public TextView valueTextView;
        public ViewHolder(View view) {
            super(view);
            iconImageView = (ImageView) view.findViewById(R.id.icon_imageview);
            titleTextView = (TextView) view.findViewById(R.id.title_textview);
            valueTextView = (TextView) view.findViewById(R.id.value_textview);
        }
    }

    public RecyclerViewOtherAdapter(Context context, List<ForecastOtherItem> forecastOtherItemList) {
        this.context = context;
        this.forecastOtherItemList = forecastOtherItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_other_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (forecastOtherItemList != null && position < forecastOtherItemList.size()) {
            ForecastOtherItem forecastOtherItem = forecastOtherItemList.get(position);
            // Each item supplies its own icon id, title string id and format string id, and its
            // value is put into that format. A new kind of row therefore needs only new resources
            // and items, not a change to this adapter. Null entries are skipped.
            if (forecastOtherItem != null) {
                // Image
                ((ViewHolder) holder).iconImageView.setImageResource(forecastOtherItem.getImageResource());

                // Title
                ((ViewHolder) holder).titleTextView.setText(context.getString(forecastOtherItem.getTitleResource()));

                // Value
                ((ViewHolder) holder).valueTextView.setText(context.getString(forecastOtherItem.getValueResource(), forecastOtherItem.getValue()));
            }
        }
    }


    /**
     * Matches the list size, and is zero when the list is null.
     */
    @Override
    public int getItemCount() {
        return forecastOtherItemList != null ? forecastOtherItemList.size() : 0;
    }
}

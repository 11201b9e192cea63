/*
 * Holds one hourly-forecast row for a RecyclerView along with a Context and a click listener;
 * onClick has an empty body, so neither stored field is read in this class.
 */
package net.jaltavel.meteo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.jaltavel.meteo.listener.RecyclerViewClickListener;

public class HourlyForecastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context;
    private RecyclerViewClickListener listener;

    public HourlyForecastViewHolder(Context context, View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }
}

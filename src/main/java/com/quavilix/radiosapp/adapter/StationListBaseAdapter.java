/*
 * Feeds Station rows to a list, showing each station's name over its description, and narrows the
 * rows by name through its Filter. mShown starts as the same list that was passed in and is
 * replaced by each filter result. getCount, getItem and getView read only mShown, so they always
 * reflect the latest filter.
 */
package com.quavilix.radiosapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quavilix.radiosapp.model.Station;

import java.util.ArrayList;
import java.util.List;

public class StationListBaseAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    /**
     * This is the source for every filter pass and is never reassigned, so clearing the search
     * text brings every station back.
     */
    private final List<Station> mStations;
    /**
     * These are the rows currently shown, reassigned only in publishResults.
     */
    private List<Station> mShown;

    public StationListBaseAdapter(Context context, List<Station> stations) {
        mContext = context;
        mStations = stations;
        mShown = stations;
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public Station getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position within the current rows, so the same station can get a different
        // id after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A layout is inflated only when no recycled row is offered, because a recycled view
        // already holds both text views.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Station station = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(station.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(station.getDescription());
        return view;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    // Keeps the stations whose name contains the text, ignoring case; empty text keeps them all.
    private final Filter mFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // This runs on the Filter's worker thread. For example, "RADIO" becomes "radio", which
            // matches "Radio Sol" and "Radio Meseta" but not "Onda Norte".
            String text = constraint.toString().toLowerCase();
            List<Station> found = new ArrayList<>();
            for (Station station : mStations) {
                if (station.getName().toLowerCase().contains(text)) {
                    found.add(station);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs back on the UI thread. Swapping the list and then notifying makes the list
            // view redraw from the new rows.
            mShown = (List<Station>) results.values;
            notifyDataSetChanged();
        }
    };
}

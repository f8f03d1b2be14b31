/*
 * Hosts the station list screen. On a fresh start it adds a StationListFragment for region "ES"
 * with search on, and it shows a toast with the name of any station the fragment reports as
 * selected.
 */
package com.quavilix.radiosapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.quavilix.radiosapp.fragment.StationListFragment;
import com.quavilix.radiosapp.model.Station;

public class MainActivity extends Activity implements StationListFragment.OnStationSelectListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, StationListFragment.newInstance("ES", true, 0, null), StationListFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onStationSelected(Station station) {
        Toast.makeText(this, station.getName(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a list of radio stations taken from a shared cache and lets the user filter them by typed
 * text and pick one. The stations are either the favorites or one region's stations, which may be
 * cut down to a random sample of a given size. newInstance packs the parameters into the
 * arguments, and onCreate reads them and builds the adapter before any view exists. onCreateView
 * then wires the search box to that adapter's filter. Clicks go to the host activity, which must
 * implement OnStationSelectListener; it is stored in onAttach and cleared in onDetach.
 */
package com.quavilix.radiosapp.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavilix.radiosapp.R;
import com.quavilix.radiosapp.adapter.StationListBaseAdapter;
import com.quavilix.radiosapp.model.Station;
import com.quavilix.radiosapp.service.StationList;
import com.quavilix.radiosapp.util.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StationListFragment extends ListFragment {

    public static final String TAG = "StationListFragment";
    private static final String ARG_REGION_CODE ="arg.country_code";
    private static final String ARG_MAX_STATION ="arg.max_station";
    private static final String ARG_HIDE_STATION ="arg.hide_station";
    private static final String ARG_SHOW_SEARCH ="arg.show_search";
    private OnStationSelectListener mListener;
    private StationListBaseAdapter mAdapter;
    private EditText mSearchText;
    private boolean showSearch=false;

    /**
     * search is unboxed by putBoolean, so it must not be null; a maxStation of zero or less
     * selects the full-region mode in onCreate.
     */
    public static StationListFragment newInstance(String countryCode,Boolean search,int maxStation,String hideStation) {
        StationListFragment fragment = new StationListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REGION_CODE, countryCode);
        args.putBoolean(ARG_SHOW_SEARCH, search);
        args.putInt(ARG_MAX_STATION, maxStation);
        args.putString(ARG_HIDE_STATION, hideStation);
        fragment.setArguments(args);
        return fragment;
    }
    public StationListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments no adapter is created and mAdapter stays null, which is why both
        // search handlers check it before filtering.
        if (getArguments() != null) {
            String regionCode    = getArguments().getString(ARG_REGION_CODE);
            String hideStation = getArguments().getString(ARG_HIDE_STATION);
            int maxStation    = getArguments().getInt(ARG_MAX_STATION);
            showSearch = getArguments().getBoolean(ARG_SHOW_SEARCH);
            StationList list=new StationList();
            list.initSampleList();
            // Only this exact string selects the cached favorites; any other value is treated as a
            // region code.
            if("Favoritos".equals(regionCode)){
                list=CacheManager.getInstance().getFavoritesCached();
                mAdapter = new StationListBaseAdapter(getActivity(), list.getStationList());
            } else {
                List<Station> listStation = CacheManager.getInstance().getStationsCached().getStationListByRegion(regionCode);
                List<Integer> values=new ArrayList<>();
                List<Station> stations=new ArrayList<>();
                if (maxStation>0){
                    // When the region has no more stations than the cap, every station is kept in
                    // its original order except the one whose id equals hideStation.
                    if (listStation.size()<=maxStation){
                        for (int i=0;i<listStation.size();i++){
                            if (!listStation.get(i).getId().equals(hideStation)){
                                values.add(i);
                            }
                        }
                    } else {
                        // Otherwise maxStation distinct indices are drawn at random, for example
                        // cap 3 of 10 stations might give 7, 2, 9. A repeated draw is retried
                        // until it is new, and this always ends because the cap is smaller than
                        // the list size.
                        for(int i=0; i < maxStation;i++){
                            Random random = new Random();
                            int value = random.nextInt(listStation.size());
                            while (values.contains(value)){
                                random = new Random();
                                value = random.nextInt(listStation.size());
                            }
                            values.add(value);
                        }

                    }
                    // The stations appear in the order their indices were added, so a sampled list
                    // follows the random draw order.
                    for (Integer value : values) {
                        stations.add(listStation.get(value));
                    }
                    mAdapter = new StationListBaseAdapter(getActivity(), stations);
                } else {
                    // With no cap, the whole region list is shown plus one extra entry at its end
                    // whose id and name are both the more_stations string. It is appended to the
                    // list object returned by the cache.
                    Station station=new Station();
                    station.setId(getActivity().getString(R.string.more_stations));
                    station.setName(getActivity().getString(R.string.more_stations));
                    station.setDescription(getActivity().getString(R.string.more_stations_description));
                    listStation.add(station);
                    mAdapter = new StationListBaseAdapter(getActivity(), listStation);
                }
            }
            setListAdapter(mAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View view=inflater.inflate(R.layout.fragment_station, container, false);
        mSearchText = view.findViewById(R.id.searchText);
        // The box is only hidden, so its listeners are still attached.
        if (!showSearch){
         mSearchText.setVisibility(View.GONE);}
        mSearchText.addTextChangedListener(searchWatcher);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key filters at once and closes the keyboard; returning true stops the
                // default editor action from also running.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mAdapter != null) {
                        mAdapter.getFilter().filter(mSearchText.getText().toString());
                        hideKeyboard();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private final TextWatcher searchWatcher =   new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        public void afterTextChanged(Editable s)
        {
            if (mAdapter != null) {
                // Filtering runs on every edit, so the list follows the text as it is typed.
                mAdapter.getFilter().filter(s.toString());
            }

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, at attach time, with a
            // message naming it.
            mListener = (OnStationSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnStationSelectListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Station station = mAdapter.getItem(position);

        // mListener is null after onDetach, so clicks that arrive once detached are dropped.
        if (null != mListener) {
   // Notify the active callbacks interface (the activity, if the
   // fragment is attached to one) that an item has been selected.
            mListener.onStationSelected(station);
        }
    }
   public interface OnStationSelectListener {
       public void onStationSelected(Station station);
    }
    /**
     * Uses the search box's window token, so it needs the view to be created and the fragment to
     * be attached to an activity.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
    }
}

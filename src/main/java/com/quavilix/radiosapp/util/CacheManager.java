/*
 * Lazily creates one shared instance that holds two StationList objects: all stations, filled from
 * the sample on creation, and favourites, which start empty. Callers change both through the
 * returned objects.
 */
package com.quavilix.radiosapp.util;

import com.quavilix.radiosapp.service.StationList;

public class CacheManager {

    private static CacheManager sInstance;
    private final StationList mStations = new StationList();
    private final StationList mFavorites = new StationList();

    private CacheManager() {
        mStations.initSampleList();
    }

    public static synchronized CacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    public StationList getStationsCached() {
        return mStations;
    }

    public StationList getFavoritesCached() {
        return mFavorites;
    }
}

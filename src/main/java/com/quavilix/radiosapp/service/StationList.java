/*
 * Keeps an in-memory list of stations, filled from a fixed sample by initSampleList. It hands out
 * either the live list itself or a new list of the stations in one region, in their original
 * order.
 */
package com.quavilix.radiosapp.service;

import com.quavilix.radiosapp.model.Station;

import java.util.ArrayList;
import java.util.List;

public class StationList {

    private final List<Station> stationList = new ArrayList<>();

    public List<Station> getStationList() {
        // Returns the backing list itself, so callers that add to it or clear it change this
        // object's contents.
        return stationList;
    }

    public List<Station> getStationListByRegion(String region) {
        List<Station> stations = new ArrayList<>();
        for (Station station : stationList) {
            // The comparison is exact and case-sensitive, so "es" matches nothing while "ES" gives
            // es1 to es4.
            if (station.getRegion().equals(region)) {
                stations.add(station);
            }
        }
        return stations;
    }

    // Built-in sample stations: id, name, description, region.
    public void initSampleList() {
        String[][] sample = {
                {"es1", "Radio Sol", "FM 91.2", "ES"},
                {"es2", "Onda Norte", "FM 95.8", "ES"},
                {"es3", "Cadena Mar", "FM 101.4", "ES"},
                {"es4", "Radio Meseta", "AM 810", "ES"},
                {"mx1", "La Tropical", "FM 88.1", "MX"},
                {"mx2", "Radio Maya", "FM 99.3", "MX"},
                {"mx3", "Voz del Valle", "AM 1240", "MX"},
                {"ar1", "Radio Pampa", "FM 97.5", "AR"},
                {"ar2", "Tango Uno", "FM 103.7", "AR"},
                {"ar3", "Sur Austral", "AM 630", "AR"}
        };
        // Each call appends, so calling this twice would hold every sample station twice.
        for (String[] data : sample) {
            Station station = new Station();
            station.setId(data[0]);
            station.setName(data[1]);
            station.setDescription(data[2]);
            station.setRegion(data[3]);
            stationList.add(station);
        }
    }
}

/*
 * Robolectric tests that drive MainActivity and StationListFragment together. Each test gets a
 * started activity, may swap in a fragment with a given region, search flag, limit and hidden id,
 * then reads row ids back from the fragment's adapter and checks toasts after clicks. Filtering
 * finishes asynchronously, so waitForRows drains the main looper until the expected row count
 * shows up. Favourites come from the shared CacheManager, so the test that uses them fills them
 * itself.
 */
package com.quavilix.radiosapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.quavilix.radiosapp.adapter.StationListBaseAdapter;
import com.quavilix.radiosapp.fragment.StationListFragment;
import com.quavilix.radiosapp.model.Station;
import com.quavilix.radiosapp.util.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The activity is built per test instance, so each test starts with the "ES" fragment that
     * MainActivity adds.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private StationListFragment shown() {
        return (StationListFragment) activity.getFragmentManager().findFragmentByTag(StationListFragment.TAG);
    }

    /**
     * commitNow applies the replacement at once, so the fragment and its view exist when shown()
     * looks them up by the same tag.
     */
    private StationListFragment show(String region, boolean search, int max, String hide) {
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content,
                StationListFragment.newInstance(region, search, max, hide), StationListFragment.TAG).commitNow();
        return shown();
    }

    private static List<String> ids(StationListFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Rows are read through the adapter, so the ids are the current filtered rows, not the
        // full list.
        for (int i = 0; i < fragment.getListAdapter().getCount(); i++) {
            ids.add(((Station) fragment.getListAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private static void waitForRows(StationListFragment fragment, int count) throws Exception {
        // The wait runs up to 100 rounds of 10 ms, about a second, before the assert reports the
        // actual count.
        for (int i = 0; i < 100 && fragment.getListAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, fragment.getListAdapter().getCount());
    }

    private EditText search() {
        return shown().getView().findViewById(R.id.searchText);
    }

    @Test
    public void startShowsRegionAndClickShowsName() {
        ListView list = shown().getListView();
        assertEquals(View.VISIBLE, search().getVisibility());
        // The expected rows are four ES stations plus a fifth row whose id is the more_stations
        // string.
        assertEquals(List.of("es1", "es2", "es3", "es4", activity.getString(R.string.more_stations)), ids(shown()));
        // Position 1 is the second row, es2, so the toast shows "Onda Norte".
        list.performItemClick(null, 1, 1);
        assertEquals("Onda Norte", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void regionWithinLimitHidesStationAndSearchBox() {
        StationListFragment fragment = show("MX", false, 8, "mx2");
        // MX has three stations. With limit 8 and mx2 hidden, only mx1 and mx3 remain and no extra
        // row appears.
        assertEquals(List.of("mx1", "mx3"), ids(fragment));
        assertEquals(View.GONE, search().getVisibility());
    }

    @Test
    public void regionOverLimitDrawsDistinctStations() {
        // ES has four stations, more than the limit of 2, so only the count and distinctness of
        // the drawn rows are checked, not which ones were drawn.
        List<String> ids = ids(show("ES", true, 2, null));
        assertEquals(2, new HashSet<>(ids).size());
        for (String id : ids) {
            assertTrue(id.startsWith("es"));
        }
    }

    @Test
    public void favoritesIgnoreLimitAndHidden() {
        List<Station> favorites = CacheManager.getInstance().getFavoritesCached().getStationList();
        // The list is cleared first because CacheManager is a shared instance whose favourites may
        // already hold stations.
        favorites.clear();
        favorites.addAll(CacheManager.getInstance().getStationsCached().getStationListByRegion("AR"));
        // A limit of 1 and hidden ar1 are passed, yet the favourites view still lists all three AR
        // stations.
        assertEquals(List.of("ar1", "ar2", "ar3"), ids(show("Favoritos", true, 1, "ar1")));
    }

    @Test
    public void typingFiltersAndClickGivesFilteredStation() throws Exception {
        search().setText("RADIO");
        // The match ignores case: "RADIO" keeps Radio Sol (es1) and Radio Meseta (es4).
        waitForRows(shown(), 2);
        assertEquals(List.of("es1", "es4"), ids(shown()));
        // Position 1 now maps to es4, which shows that clicks use the filtered rows.
        shown().getListView().performItemClick(null, 1, 1);
        assertEquals("Radio Meseta", ShadowToast.getTextOfLatestToast());
        search().setText("");
        // Empty text restores the four stations plus the more_stations row.
        waitForRows(shown(), 5);
    }

    @Test
    public void searchActionFiltersAndHidesKeyboard() throws Exception {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        search().setText("mar");
        waitForRows(shown(), 1);
        ((StationListBaseAdapter) shown().getListAdapter()).getFilter().filter("");
        waitForRows(shown(), 5);
        imm.showSoftInput(search(), 0);
        // The search action must be consumed and must filter again from the box text, dropping
        // back to the single match. It must also hide the keyboard shown just before.
        assertTrue(shadowOf(search()).getOnEditorActionListener()
                .onEditorAction(search(), EditorInfo.IME_ACTION_SEARCH, null));
        waitForRows(shown(), 1);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void hostWithoutListenerIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            host.getFragmentManager().beginTransaction()
                    .add(StationListFragment.newInstance("ES", true, 0, null), StationListFragment.TAG).commitNow();
            fail();
        } catch (ClassCastException e) {
            assertTrue(e.getMessage().contains(host.toString()));
        }
    }
}

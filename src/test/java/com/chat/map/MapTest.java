/*
 * Exercises the map module in Robolectric-built activities. It covers a location message's
 * encoding and decoding and its chat cell opening the map screen, the map screen's centring and
 * its title and address fallbacks, the location chooser, and NominatimApi's parsing of reverse and
 * search answers. The chooser test runs nearby places, an empty search and a two-result search
 * through the "choose_location" endpoint, then hands back the ticked place. The last test points
 * NominatimApi at a different base URL and restores it from the string resource at the end,
 * because that setting is shared with the other tests.
 */
package com.chat.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.AppTest;
import com.chat.ChatHostActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseLocationMenu;
import com.chat.map.msgmodel.WKLocationContent;
import com.chat.map.net.NominatimApi;
import com.chat.map.net.PlaceItem;
import com.chat.map.ui.ChooseLocationActivity;
import com.chat.map.ui.PlaceAdapter;
import com.chat.map.ui.ShowLocationActivity;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;

import org.json.JSONObject;
import org.junit.Test;
import org.osmdroid.api.IGeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public class MapTest extends AppTest {

    /**
     * Casts the found view to TextView, so the id must belong to a TextView in the given root.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void locationMessageRoundTripsAndItsCellOpensTheMap() throws Exception {
        // The chat is opened with u2 as a personal channel; the test then expects the sent
        // location to be the first item in the chat's list.
        signIn("u1", "Alice");
        ChatHostActivity chat = Robolectric.buildActivity(ChatHostActivity.class, new Intent(app, ChatHostActivity.class)
                .putExtra("channel_id", "u2").putExtra("channel_type", WKChannelType.PERSONAL)).setup().get();
        chat.sendMessage(new WKLocationContent("Stephansdom", "", 48.20857, 16.37315, null));
        WKMsg msg = chat.items.get(0).wkMsg;
        // Reads the message back through the WKIM message manager by its ID, so the assertions
        // check the stored and decoded content rather than the object that was sent.
        WKLocationContent stored = (WKLocationContent) WKIM.getInstance().getMsgManager().getWithMessageID(msg.messageID).baseContentMsgModel;
        assertEquals("Stephansdom", stored.title);
        assertEquals(16.37315, stored.lng, 0);
        // The display text is the "[Location]" prefix followed by the title.
        assertEquals("[Location]Stephansdom", stored.getDisplayContent());

        View row = chat.row(0);
        assertEquals("Stephansdom", text(row, R.id.locationTitleTv));
        // The message was sent with an empty address, so the cell shows the coordinates instead,
        // as "lat, lng".
        assertEquals("48.20857, 16.37315", text(row, R.id.locationAddressTv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.locationPinIv).getVisibility());
        // Clicking the bubble starts ShowLocationActivity with the title and coordinates as
        // extras.
        row.findViewById(R.id.contentLayout).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Stephansdom", open.getStringExtra("title"));
        assertEquals(48.20857, open.getDoubleExtra("lat", 0), 0);

        // Older senders: "content" for the title, latitude/longitude, "img" for the preview.
        WKLocationContent old = (WKLocationContent) new WKLocationContent().decodeMsg(new JSONObject(
                "{\"content\":\"Home\",\"latitude\":1.5,\"lng\":\"NaN\",\"img\":\"map/1.png\"}"));
        // The longitude is sent as the string "NaN" and is read back as 0.0, while "latitude" and
        // "img" fill lat and url.
        assertEquals(Arrays.asList("Home", 1.5, 0.0, "map/1.png"), Arrays.asList(old.title, old.lat, old.lng, old.url));
        // Re-encoding writes the preview path under both "url" and "img", so readers of either key
        // find it.
        JSONObject encoded = old.encodeMsg();
        assertEquals("map/1.png", encoded.getString("url"));
        assertEquals("map/1.png", encoded.getString("img"));
    }

    @Test
    public void showLocationCentresThePointWithTitleAndAddress() {
        // start() is called with the application context, so the started intent is taken from the
        // app's shadow and then built into a real activity.
        ShowLocationActivity.start(app, "Stephansdom", "Stephansplatz 3, Wien", 48.20857, 16.37315);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShowLocationActivity screen = Robolectric.buildActivity(ShowLocationActivity.class, intent).setup().get();
        View root = screen.findViewById(android.R.id.content);
        assertEquals("Stephansdom", text(root, R.id.titleTv));
        assertEquals("Stephansplatz 3, Wien", text(root, R.id.addressTv));
        // Runs pending main-looper work before the map centre is read.
        shadowOf(Looper.getMainLooper()).idle();
        org.osmdroid.views.MapView map = screen.findViewById(R.id.mapView);
        assertEquals(WKLocationApplication.TILE_SOURCE, map.getTileProvider().getTileSource().name());
        IGeoPoint center = map.getMapCenter();
        // The 1e-4 tolerance allows small rounding in the centre the map reports.
        assertEquals(48.20857, center.getLatitude(), 1e-4);
        assertEquals(16.37315, center.getLongitude(), 1e-4);
        screen.findViewById(R.id.navigateBtn).performClick();
        // The navigate button opens a geo: URI with six-decimal coordinates: 48.20857 becomes
        // "48.208570".
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().toString().startsWith("geo:48.208570,16.373150"));

        // With an empty title and address, the title falls back to R.string.location and the
        // address to five-decimal coordinates: 1.5 becomes "1.50000".
        ShowLocationActivity.start(app, "", "", 1.5, 2.5);
        screen = Robolectric.buildActivity(ShowLocationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        root = screen.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.location), text(root, R.id.titleTv));
        assertEquals("1.50000, 2.50000", text(root, R.id.addressTv));
    }

    private static List<String> names(RecyclerView list) {
        // Reads names from the adapter's data, so it does not depend on which rows are laid out.
        return ((PlaceAdapter) list.getAdapter()).getData().stream().map(place -> place.name).collect(Collectors.toList());
    }

    /**
     * The h800dp qualifier gives a taller screen; later steps read two laid-out rows through
     * getChildAt.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void chooserListsNearbyAndFoundPlacesAndAnswersWithTheTickedOne() {
        // Grants both location permissions and sets a last-known GPS fix, giving the chooser a
        // point for its nearby lookup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2104);
        here.setLongitude(16.3654);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // A plain activity hosts the menu; the chooser is started from it, and the callback
        // records address, title, lat and lng in that order.
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<List<Object>> answer = new AtomicReference<>();
        EndpointManager.getInstance().invoke("choose_location", new ChooseLocationMenu(publish,
                (address, title, lat, lng) -> answer.set(Arrays.asList(address, title, lat, lng))));
        Intent started = shadowOf(publish).getNextStartedActivity();
        ChooseLocationActivity chooser = Robolectric.buildActivity(ChooseLocationActivity.class, started).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        TextView status = chooser.findViewById(R.id.statusTv);
        // The nearby lookup fills the list with one place, and the status text is hidden while
        // places are shown.
        waitFor(() -> names(list).equals(Arrays.asList("Café Central")));
        assertEquals(View.GONE, status.getVisibility());

        EditText search = chooser.findViewById(R.id.searchEt);
        // A search with no match empties the list and shows wkmap_no_place in the status text.
        search.setText("atlantis");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> app.getString(R.string.wkmap_no_place).contentEquals(status.getText()));
        assertTrue(names(list).isEmpty());

        search.setText("central");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A two-result search ticks the first row by default.
        waitFor(() -> names(list).equals(Arrays.asList("Café Central", "Central Park")) && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.placeCheckIv).getVisibility());
        // Clicking the second row moves the tick: the first check turns INVISIBLE rather than
        // GONE, and the second turns VISIBLE.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.placeCheckIv).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.placeCheckIv).getVisibility());
        // Confirming passes the ticked place's full address, name, latitude and longitude to the
        // callback and finishes the chooser.
        assertTrue(AppTest.clickText(chooser.getWindow().getDecorView(), app.getString(R.string.wkmap_confirm)));
        assertEquals(Arrays.asList("Central Park, Manhattan, New York, 10024, United States", "Central Park", 40.78286, -73.96536), answer.get());
        assertTrue(chooser.isFinishing());
    }

    /** Calls NominatimApi and waits for its answer: the places, then success. */
    private static List<Object> ask(java.util.function.Function<NominatimApi.ICallback, okhttp3.Call> request) {
        // The callback packs the places and the success flag into one list; the test waits until
        // it is set, because the answer arrives asynchronously. The returned Call is not used.
        AtomicReference<List<Object>> got = new AtomicReference<>();
        request.apply((items, success) -> got.set(Arrays.asList(items, success)));
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nominatimParsesReverseAndSearchAnswers() {
        // A reverse lookup gives one place whose name, address and latitude come from the answer,
        // with success true.
        List<Object> reverse = ask(back -> NominatimApi.reverse(39.9165, 116.3970, back));
        PlaceItem palace = ((List<PlaceItem>) reverse.get(0)).get(0);
        assertEquals(true, reverse.get(1));
        assertEquals("故宫博物院", palace.name);
        assertEquals("中国北京市东城区景山前街故宫博物院", palace.address);
        assertEquals(39.9165, palace.lat, 0);

        // Search is called with 0, 0 as the coordinates and gives two places in answer order.
        List<Object> search = ask(back -> NominatimApi.search("central", 0, 0, back));
        List<PlaceItem> found = (List<PlaceItem>) search.get(0);
        assertEquals(Arrays.asList("Café Central", "Central Park"), found.stream().map(p -> p.name).collect(Collectors.toList()));
        assertEquals("Café Central, 14, Herrengasse, Innere Stadt, Wien, 1010, Österreich", found.get(0).address);
        assertEquals(16.36546, found.get(0).lng, 0);

        // A reverse lookup at 0, 0 gives an empty list with success still true, so finding no
        // place is not treated as a failure.
        assertEquals(Arrays.asList(new ArrayList<>(), true), ask(back -> NominatimApi.reverse(0, 0, back)));
        // A base URL the server does not answer makes the search fail with an empty list and
        // success false.
        NominatimApi.setBaseUrl(server.baseUrl + "missing");
        assertEquals(Arrays.asList(new ArrayList<>(), false), ask(back -> NominatimApi.search("central", 0, 0, back)));
        // Restores the base URL from the resource so later tests use the usual endpoint.
        NominatimApi.setBaseUrl(app.getString(R.string.wk_nominatim_base_url));
    }
}

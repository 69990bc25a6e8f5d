/*
 * Keeps one centre point, set by the device position, by the map's resting centre and by tapping a
 * place. It lists places around that point by reverse geocoding, or places near it that match the
 * search text. Each request cancels the call before it and takes a new id, and only the answer
 * with the latest id is shown, so late answers are dropped. The choose_location request is taken
 * at start, and confirming hands the ticked place to its callback and closes.
 */
package com.chat.map.ui;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.entity.ChooseLocationMenu;
import com.chat.base.utils.WKPermissions;
import com.chat.map.R;
import com.chat.map.WKLocationApplication;
import com.chat.map.databinding.ActChooseLocationLayoutBinding;
import com.chat.map.net.NominatimApi;
import com.chat.map.net.PlaceItem;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.DelayedMapListener;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;

import java.util.List;

import okhttp3.Call;

/**
 * 选择位置：地图中心附近的地点（反向地理编码）或搜索结果，勾选一项后确定，回答 choose_location 的请求。
 */
public class ChooseLocationActivity extends WKBaseActivity<ActChooseLocationLayoutBinding> {
    /**
     * Null when no request was pending. Confirming then only closes the screen.
     */
    private ChooseLocationMenu menu;
    private PlaceAdapter adapter;
    /** The point the nearby places are asked for: the map centre. */
    private GeoPoint center = new GeoPoint(0.0, 0.0);
    /**
     * The geocoding call in flight. It is cancelled when a new one starts and on destroy.
     */
    private Call call;
    /** Only the latest request may fill the list. */
    private int requestId;

    @Override
    protected ActChooseLocationLayoutBinding getViewBinding() {
        return ActChooseLocationLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        // Taken once here, so the pending request belongs to this chooser alone.
        menu = WKLocationApplication.getInstance().takeChooseLocationMenu();
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkmap_choose_title);
    }

    @Override
    protected String getRightBtnText(Button titleRightBtn) {
        return getString(R.string.wkmap_confirm);
    }

    @Override
    protected void rightButtonClick() {
        // getItemOrNull gives null for an empty list, even though selected is reset to 0 each
        // time.
        PlaceItem place = adapter.getItemOrNull(adapter.selected);
        if (place == null) {
            showToast(R.string.wkmap_choose_place);
            return;
        }
        if (menu != null && menu.iChooseLocationBack != null) {
            // The callback takes the address first, then the name, latitude and longitude.
            menu.iChooseLocationBack.onResult(place.address, place.name, place.lat, place.lng);
        }
        finish();
    }

    @Override
    protected void initView() {
        adapter = new PlaceAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
        wkVBinding.mapView.setMultiTouchControls(true);
        // Starts at zoom 17, close enough for street-level places.
        wkVBinding.mapView.getController().setZoom(17.0);
    }

    @Override
    protected void initListener() {
        // Nominatim asks for few requests: the places are asked for once the map has rested.
        wkVBinding.mapView.addMapListener(new DelayedMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                mapMoved();
                return true;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // A zoom on its own asks for no new places.
                return false;
            }
        }, 500));
        wkVBinding.myLocationIv.setOnClickListener(v -> locate());
        wkVBinding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search. Other actions go on to default
            // handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        wkVBinding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search goes back to the places near the centre.
                if (s.length() == 0) reverse();
            }
        });
        // center is set before the animation, so when the map rests there, mapMoved sees no move
        // and the tapped list stays.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            adapter.select(position);
            PlaceItem place = adapter.getItem(position);
            center = new GeoPoint(place.lat, place.lng);
            wkVBinding.mapView.getController().animateTo(center);
        });
    }

    @Override
    protected void initData() {
        // The first list comes from the device position, or from the default centre when there is
        // none.
        locate();
    }

    /** Centres the map on the device's last known position, then lists the places there. */
    private void locate() {
        // The grant result is not checked. lastKnownLocation copes with a missing permission by
        // returning null.
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean isGranted) {
                // Read even when only the approximate position was granted.
                Location location = lastKnownLocation();
                if (location != null) {
                    center = new GeoPoint(location.getLatitude(), location.getLongitude());
                    wkVBinding.mapView.getController().setCenter(center);
                }
                // Search results are kept while the search box has text.
                if (wkVBinding.searchEt.length() == 0) reverse();
            }

            @Override
            public void clickResult(boolean isCancel) {
            }
        }, this, getString(R.string.wkmap_location_permission),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The newest position any provider knows, or null without a position or a permission. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked, and the newest fix by time wins among them.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            // Without any location permission the call throws SecurityException, which counts as
            // no position.
            return null;
        }
        return best;
    }

    private void mapMoved() {
        IGeoPoint point = wkVBinding.mapView.getMapCenter();
        // A move of about ten metres or less keeps the places that are shown.
        if (Math.abs(point.getLatitude() - center.getLatitude()) < 1e-4
                && Math.abs(point.getLongitude() - center.getLongitude()) < 1e-4) return;
        // A real move becomes the new centre, and later searches use it as their reference point
        // too.
        center = new GeoPoint(point.getLatitude(), point.getLongitude());
        // While a search is shown, moving the map only updates the centre.
        if (wkVBinding.searchEt.length() == 0) reverse();
    }

    private void reverse() {
        int id = startRequest();
        // The callback captures this request's id, so showPlaces can tell whether it is still the
        // latest.
        call = NominatimApi.reverse(center.getLatitude(), center.getLongitude(), (items, success) -> showPlaces(id, items, success));
    }

    private void search() {
        String keyword = wkVBinding.searchEt.getText().toString().trim();
        // A blank or whitespace-only keyword sends no request.
        if (keyword.isEmpty()) return;
        int id = startRequest();
        call = NominatimApi.search(keyword, center.getLatitude(), center.getLongitude(), (items, success) -> showPlaces(id, items, success));
    }

    private int startRequest() {
        // Cancelling the old call keeps two answers from racing, and the id check catches any
        // answer that still arrives.
        if (call != null) call.cancel();
        wkVBinding.statusTv.setText(R.string.wkmap_loading);
        wkVBinding.statusTv.setVisibility(View.VISIBLE);
        // The pre-increment returns the new id. After three requests, only an answer carrying 3 is
        // shown.
        return ++requestId;
    }

    private void showPlaces(int id, List<PlaceItem> items, boolean success) {
        // Answers from older requests are dropped.
        if (id != requestId) return;
        // A new list ticks its first place.
        adapter.selected = 0;
        adapter.setList(items);
        if (items.isEmpty()) {
            // An empty list means "no place" when the request succeeded, or a load failure when it
            // did not.
            wkVBinding.statusTv.setText(success ? R.string.wkmap_no_place : R.string.wkmap_load_fail);
            wkVBinding.statusTv.setVisibility(View.VISIBLE);
        } else {
            wkVBinding.statusTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // osmdroid's map view needs the activity's resume and pause forwarded to it.
        wkVBinding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wkVBinding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) call.cancel();
        // Detaches the map view when the screen is destroyed, after any call in flight is
        // cancelled.
        wkVBinding.mapView.onDetach();
    }
}

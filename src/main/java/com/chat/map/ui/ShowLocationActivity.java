package com.chat.map.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.map.R;
import com.chat.map.databinding.ActShowLocationLayoutBinding;

import org.osmdroid.util.GeoPoint;

import java.util.Locale;

/**
 * 查看位置：地图以该点为中心，下方显示标题和地址，可交给导航应用。
 */
public class ShowLocationActivity extends WKBaseActivity<ActShowLocationLayoutBinding> {
    private String title;
    private String address;
    private double lat;
    private double lng;

    public static void start(Context context, String title, String address, double lat, double lng) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("address", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ActShowLocationLayoutBinding getViewBinding() {
        return ActShowLocationLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initPresenter() {
        title = getIntent().getStringExtra("title");
        address = getIntent().getStringExtra("address");
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.location);
    }

    @Override
    protected void initView() {
        wkVBinding.mapView.setMultiTouchControls(true);
        wkVBinding.mapView.getController().setZoom(17.0);
        wkVBinding.mapView.getController().setCenter(new GeoPoint(lat, lng));
        wkVBinding.titleTv.setText(TextUtils.isEmpty(title) ? getString(R.string.location) : title);
        // The bubble hands on the raw address, which may be empty: the coordinates stand in for it.
        wkVBinding.addressTv.setText(TextUtils.isEmpty(address)
                ? String.format(Locale.US, "%.5f, %.5f", lat, lng) : address);
    }

    @Override
    protected void initListener() {
        wkVBinding.navigateBtn.setOnClickListener(v -> {
            String label = TextUtils.isEmpty(title) ? "" : "(" + Uri.encode(title) + ")";
            Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", lat, lng, lat, lng) + label);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                showToast(R.string.wkmap_no_navigation);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        wkVBinding.mapView.onDetach();
    }
}

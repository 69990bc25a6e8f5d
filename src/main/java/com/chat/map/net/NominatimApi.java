/*
 * Queries a Nominatim server over HTTP for reverse geocoding and keyword search, and turns the
 * JSON replies into lists of PlaceItem. reverse and search each build a query URL from the shared
 * baseUrl, then pass it with a parser lambda to request. request sends it through one lazily built
 * OkHttp client with the shared userAgent header, parses the body on OkHttp's worker thread, and
 * posts the list to the main thread. Each result object goes through parse, which uses
 * formatAddress for the address text. setBaseUrl and setUserAgent affect only requests built after
 * they run.
 */
package com.chat.map.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OpenStreetMap Nominatim 的轻量封装：反向地理编码 + 关键字搜索。
 * 使用 OkHttp + JSON。
 *
 * 注意：本类不做节流，调用方应自行控制请求频率。
 */
public class NominatimApi {

    /**
     * Called at most once per request, and not at all if the call was canceled.
     */
    public interface ICallback {
        /** 在主线程回调。失败时 success=false。 */
        void onResult(List<PlaceItem> items, boolean success);
    }

    /**
     * Runs on the OkHttp worker thread; any exception it throws makes request report an empty list
     * with success false.
     */
    private interface IParser {
        List<PlaceItem> parse(String body) throws Exception;
    }

    /**
     * Bound to the main looper, so every result is delivered on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    // 默认 UA，外部可通过 setUserAgent 修改
    private static String userAgent = "WhaleWorld-Android";
    private static String baseUrl = "https://nominatim.openstreetmap.org";

    /**
     * Synchronized so that concurrent first calls cannot build two clients; every later call
     * returns the same instance.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Points the requests at another Nominatim server, as the app's setting says. */
    public static void setBaseUrl(String url) {
        // Null or empty values are ignored and the previous URL stays; a value HttpUrl cannot
        // parse makes HttpUrl.get throw later, inside reverse or search.
        if (!TextUtils.isEmpty(url)) baseUrl = url;
    }

    public static void setUserAgent(String ua) {
        // Same rule as setBaseUrl: null or empty leaves the current User-Agent in place.
        if (!TextUtils.isEmpty(ua)) userAgent = ua;
    }

    /** 反向地理编码：经纬度 → 地点 */
    public static Call reverse(double lat, double lng, final ICallback callback) {
        HttpUrl url = HttpUrl.get(baseUrl + "/reverse").newBuilder()
                .addQueryParameter("format", "jsonv2")
                .addQueryParameter("lat", String.valueOf(lat))
                .addQueryParameter("lon", String.valueOf(lng))
                .addQueryParameter("zoom", "18")       // 18 = 到具体楼门牌
                .addQueryParameter("addressdetails", "1")
                .addQueryParameter("accept-language", lang())
                .build();
        // An error object from the server yields an empty list, which request still reports with
        // success true.
        return request(url, body -> {
            List<PlaceItem> list = new ArrayList<>();
            JSONObject obj = new JSONObject(body);
            if (obj.has("error")) return list;
            // The requested point is the fallback when lat or lon is missing, and it then
            // overwrites the reply's coordinates, so the item always sits at the point the caller
            // asked about.
            PlaceItem item = parse(obj, lat, lng);
            if (item != null) {
                item.lat = lat;
                item.lng = lng;
                list.add(item);
            }
            return list;
        }, callback);
    }

    /** POI/地址搜索 */
    public static Call search(String keyword, double nearLat, double nearLng, final ICallback callback) {
        HttpUrl.Builder b = HttpUrl.get(baseUrl + "/search").newBuilder()
                .addQueryParameter("format", "jsonv2")
                .addQueryParameter("q", keyword)
                .addQueryParameter("limit", "10")
                .addQueryParameter("addressdetails", "1")
                .addQueryParameter("accept-language", lang());
        // (0, 0) is treated as no reference point, so no viewbox is sent. Example: near 30.25,
        // 120.5 gives viewbox 120.0,30.75,121.0,29.75, in the order left lon, top lat, right lon,
        // bottom lat.
        if (nearLat != 0 || nearLng != 0) {
            // 粗略设一个 0.5° 的 viewbox，让搜索结果偏好给定位置附近
            double d = 0.5;
            b.addQueryParameter("viewbox",
                    (nearLng - d) + "," + (nearLat + d) + "," + (nearLng + d) + "," + (nearLat - d));
        }
        return request(b.build(), body -> {
            List<PlaceItem> list = new ArrayList<>();
            // Search replies are a JSON array; entries that are not objects are skipped, as are
            // those without coordinates, because the NaN fallback makes parse return null.
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) continue;
                PlaceItem item = parse(o, Double.NaN, Double.NaN);
                if (item != null) list.add(item);
            }
            return list;
        }, callback);
    }

    /**
     * Example: a device language of en gives "en,zh", while any zh variant or an empty language
     * gives just "zh".
     */
    private static String lang() {
        String l = java.util.Locale.getDefault().getLanguage();
        return !TextUtils.isEmpty(l) && !l.startsWith("zh") ? (l + ",zh") : "zh";
    }

    private static Call request(HttpUrl url, IParser parser, final ICallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", userAgent)
                .header("Accept", "application/json")
                .build();
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A canceled call gets no callback at all, so a caller that cancels must not wait
                // for one.
                if (c.isCanceled()) return;
                mainHandler.post(() ->
                        callback.onResult(new ArrayList<>(), false));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // If the status is not 2xx, the body is missing or parsing throws, list stays
                // empty and ok stays false; try-with-resources closes the body in every case.
                List<PlaceItem> list = new ArrayList<>();
                boolean ok = false;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        list = parser.parse(body.string());
                        ok = true;
                    }
                } catch (Exception ignore) {
                }
                // Checked again here because the call may be canceled while the body is being read
                // and parsed.
                if (c.isCanceled()) return;
                final List<PlaceItem> result = list;
                final boolean success = ok;
                mainHandler.post(() -> callback.onResult(result, success));
            }
        });
        return call;
    }

    /**
     * 把 Nominatim 的一条结果转成 PlaceItem。
     * 会尽量提取可读的 name，地址由 display_name 整理得到。
     */
    private static PlaceItem parse(JSONObject o, double fallbackLat, double fallbackLng) {
        double lat = o.optDouble("lat", fallbackLat);
        double lng = o.optDouble("lon", fallbackLng);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return null;
        String displayName = o.optString("display_name");

        String name = o.optString("name");
        JSONObject address = o.optJSONObject("address");
        // Example: with no name and an address holding only road "Main St" and house_number "12",
        // the loop stops at road and name becomes "Main St12", with no space between them.
        if (TextUtils.isEmpty(name) && address != null) {
            // name 字段有些结果为空，从 address 里按优先级取一个有意义的
            for (String k : new String[]{"amenity", "building", "shop", "tourism", "office", "leisure",
                    "road", "neighbourhood", "quarter", "suburb", "village", "town", "city_district", "city"}) {
                String v = address.optString(k);
                if (!TextUtils.isEmpty(v)) {
                    name = v;
                    // 如果取到的是道路名，附上门牌号
                    if (k.equals("road")) {
                        String hn = address.optString("house_number");
                        if (!TextUtils.isEmpty(hn)) name += hn;
                    }
                    break;
                }
            }
        }
        // If display_name is empty too, name stays an empty string, since optString returns "" for
        // a missing key.
        if (TextUtils.isEmpty(name)) {
            // 退路：从 display_name 取第一段
            if (!TextUtils.isEmpty(displayName)) name = displayName.split(",")[0].trim();
        }

        String addr = formatAddress(displayName);
        return new PlaceItem(name, addr, lat, lng);
    }

    /** 含中文时，把 Nominatim 的 "a, b, c, d, 国家" 格式倒序拼成 "国家 省 市 道路" 的中文习惯格式 */
    private static String formatAddress(String displayName) {
        if (TextUtils.isEmpty(displayName)) return "";
        // 不含中文时原样返回
        String[] parts = displayName.split(",");
        // Only characters in the U+4E00 to U+9FA5 range count; without one, the string is returned
        // unchanged, commas included.
        boolean hasChinese = displayName.matches(".*[\\u4e00-\\u9fa5].*");
        if (!hasChinese) return displayName;
        StringBuilder sb = new StringBuilder();
        // Example: "甲路, 乙区, 丙市, 100000, 丁国" becomes "丁国丙市乙区甲路": the parts are reversed, the
        // postcode is dropped and the pieces are joined with no separator.
        for (int i = parts.length - 1; i >= 0; i--) {
            String p = parts[i].trim();
            if (p.isEmpty()) continue;
            // 过滤 4 位以上的纯数字（邮编）
            if (p.matches("\\d{4,}")) continue;
            sb.append(p);
        }
        return sb.toString();
    }
}

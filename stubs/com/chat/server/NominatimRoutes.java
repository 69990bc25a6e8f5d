// Stand-in for the Nominatim geocoding server (jsonv2 answers), served open under "nominatim/":
// "reverse" answers the nearest place of the small list below, "search" the places whose name or
// address holds every word asked for, nearest to the viewbox first.
package com.chat.server;

import com.alibaba.fastjson.JSONObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NominatimRoutes {
    /** The places: category, name, house number, road, suburb, city, postcode, country, lat, lon. */
    private static final String[][] PLACES = {
            {"amenity", "Café Central", "14", "Herrengasse", "Innere Stadt", "Wien", "1010", "Österreich", "48.21036", "16.36546"},
            {"tourism", "Stephansdom", "3", "Stephansplatz", "Innere Stadt", "Wien", "1010", "Österreich", "48.20857", "16.37315"},
            {"", "", "5", "Kärntner Straße", "Innere Stadt", "Wien", "1010", "Österreich", "48.20655", "16.37075"},
            {"tourism", "故宫博物院", "", "景山前街", "东城区", "北京市", "100009", "中国", "39.91634", "116.39715"},
            {"leisure", "Central Park", "", "", "Manhattan", "New York", "10024", "United States", "40.78286", "-73.96536"},
            {"amenity", "Caffe Reggio", "119", "MacDougal Street", "Manhattan", "New York", "10012", "United States", "40.73035", "-74.00041"},
    };
    /** Reverse geocoding finds nothing farther than this, as over open sea. */
    private static final double REVERSE_RADIUS_KM = 2;

    NominatimRoutes(ApiServer server) {
        server.openRoute("GET", "nominatim/reverse", this::reverse);
        server.openRoute("GET", "nominatim/search", this::search);
    }

    private Object reverse(ApiServer.Call call) {
        double lat = number(call, "lat");
        double lon = number(call, "lon");
        String[] nearest = null;
        for (String[] place : PLACES) {
            if (nearest == null || distance(place, lat, lon) < distance(nearest, lat, lon)) nearest = place;
        }
        if (nearest == null || distance(nearest, lat, lon) > REVERSE_RADIUS_KM) {
            JSONObject error = new JSONObject();
            error.put("error", "Unable to geocode");
            return error;
        }
        return answer(nearest);
    }

    private Object search(ApiServer.Call call) {
        String q = call.query.get("q");
        if (q == null || q.trim().isEmpty()) throw new ApiServer.ApiError(400, "Nothing to search for");
        List<String[]> found = new ArrayList<>();
        for (String[] place : PLACES) {
            String text = plain(displayName(place));
            boolean all = true;
            for (String word : plain(q).trim().split("\\s+")) all &= text.contains(word);
            if (all) found.add(place);
        }
        // The viewbox (left,top,right,bottom) only ranks: nearest to its middle first.
        String viewbox = call.query.get("viewbox");
        if (viewbox != null) {
            String[] box = viewbox.split(",");
            double lon = (Double.parseDouble(box[0]) + Double.parseDouble(box[2])) / 2;
            double lat = (Double.parseDouble(box[1]) + Double.parseDouble(box[3])) / 2;
            found.sort(Comparator.comparingDouble(place -> distance(place, lat, lon)));
        }
        List<JSONObject> answers = new ArrayList<>();
        for (String[] place : found.subList(0, Math.min(found.size(), call.intQuery("limit", 10)))) answers.add(answer(place));
        return answers;
    }

    private static double number(ApiServer.Call call, String name) {
        String value = call.query.get(name);
        if (value == null) throw new ApiServer.ApiError(400, "Parameter '" + name + "' missing");
        return Double.parseDouble(value);
    }

    /** Lower case without accents, so "cafe" finds "Café". */
    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static String displayName(String[] place) {
        List<String> parts = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            if (!place[i].isEmpty()) parts.add(place[i]);
        }
        return String.join(", ", parts);
    }

    private static JSONObject answer(String[] place) {
        JSONObject address = new JSONObject(true);
        if (!place[0].isEmpty()) address.put(place[0], place[1]);
        String[] keys = {"house_number", "road", "suburb", "city", "postcode", "country"};
        for (int i = 0; i < keys.length; i++) {
            if (!place[i + 2].isEmpty()) address.put(keys[i], place[i + 2]);
        }
        // Only lat, lon, category, name, display_name and address are sent, with lat and lon as
        // strings as Nominatim sends them. Real jsonv2 answers also carry fields such as place_id,
        // osm_type, osm_id, type, importance and boundingbox, which this stub leaves out.
        JSONObject json = new JSONObject(true);
        json.put("lat", place[8]);
        json.put("lon", place[9]);
        json.put("category", place[0].isEmpty() ? "place" : place[0]);
        json.put("name", place[1]);
        json.put("display_name", displayName(place));
        json.put("address", address);
        return json;
    }

    /** Kilometres between the place and a point, on a sphere. */
    private static double distance(String[] place, double lat, double lon) {
        double lat1 = Math.toRadians(Double.parseDouble(place[8]));
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(lon - Double.parseDouble(place[9]));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}

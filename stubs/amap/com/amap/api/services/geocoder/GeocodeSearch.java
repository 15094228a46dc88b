// Stand-in for AMap (search SDK): the geocoding server is a stand-in that answers from a small
// gazetteer (gazetteer.txt beside this class, on the class path), on the main thread, with code 1000.
// A name is matched by its city and district; a point gets the nearest district.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;
    private static List<String[]> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, whereas AMap's class reads its setup from it.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The gazetteer lookup, including the first read of gazetteer.txt, runs on the calling thread
     * and only the listener call is posted. AMap's SDK runs the whole search off the calling
     * thread.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String[] place = findByName(query.getLocationName(), query.getCity());
        List<GeocodeAddress> found = place == null ? Collections.emptyList()
                : Collections.singletonList(new GeocodeAddress(formatAddress(place), place[0], place[1], place[2],
                        new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
        GeocodeResult result = new GeocodeResult(query, found);
        mainHandler.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, CODE_SUCCESS);
        });
    }

    /**
     * The radius and coordinate type of the query play no part here: the nearest gazetteer
     * district is taken however far away it is, with no street-level detail as AMap's server
     * gives.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        String[] place = findNearest(query.getPoint());
        RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(formatAddress(place), place[0], place[1], place[2]));
        mainHandler.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, CODE_SUCCESS);
        });
    }

    /** The best place whose city the query names (or whose district it names, for a nationwide query). */
    private static String[] findByName(String name, String city) {
        boolean nationwide = city == null || city.isEmpty() || city.equals("中国") || city.equals("全国");
        String[] best = null;
        int bestScore = 0;
        for (String[] place : places()) {
            String cityKey = place[1].endsWith("市") ? place[1].substring(0, place[1].length() - 1) : place[1];
            boolean cityMatch = name.contains(cityKey) || (city != null && city.startsWith(cityKey));
            boolean districtMatch = !place[2].isEmpty() && name.contains(place[2]);
            boolean eligible = place[2].isEmpty() ? cityMatch : districtMatch && (cityMatch || nationwide);
            int score = (districtMatch ? 2 : 0) + (cityMatch ? 1 : 0);
            if (eligible && score > bestScore) {
                best = place;
                bestScore = score;
            }
        }
        return best;
    }

    private static String[] findNearest(LatLonPoint point) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(point.getLatitude()));
        for (String[] place : places()) {
            if (place[2].isEmpty()) continue;
            double dLat = Double.parseDouble(place[3]) - point.getLatitude();
            double dLon = (Double.parseDouble(place[4]) - point.getLongitude()) * cos;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static String formatAddress(String[] place) {
        return place[0] + (place[1].equals(place[0]) ? "" : place[1]) + place[2];
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> read = new ArrayList<>();
            InputStream in = GeocodeSearch.class.getResourceAsStream("gazetteer.txt");
            if (in == null) throw new IllegalStateException("gazetteer.txt is not on the class path");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) read.add(line.split(",", -1));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = read;
        }
        return places;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}

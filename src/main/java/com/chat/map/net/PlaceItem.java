package com.chat.map.net;

/**
 * One place as NominatimApi hands it on: a readable name, the address line and its position.
 */
public class PlaceItem {
    public String name;
    public String address;
    /**
     * Degrees; the chooser builds its map GeoPoint from them.
     */
    public double lat;
    public double lng;

    public PlaceItem(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}

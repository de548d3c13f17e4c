/* Stand-in for the Baidu location SDK (a device service no registry serves): one location fix. */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in's fixes come from settings and always succeed, as a network fix. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public float getRadius() {
        return 30f;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return new Address(city);
    }
}

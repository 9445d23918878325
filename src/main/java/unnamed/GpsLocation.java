/*
 * Mutable holder for a latitude and longitude pair. Both start at 0.0, so an unset location reads
 * as 0,0 and cannot be told apart from a real one.
 */
package unnamed;

/**
 * Where a photo was taken, in decimal degrees (from its EXIF GPS tags).
 */
public class GpsLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

/*
 * Named place with type, address, city and coordinates, compared by value. equals treats
 * coordinates within EPSILON as the same and compares type and strings exactly. hashCode combines
 * type, the non-null strings and coordinates scaled to whole 0.00001-degree steps.
 */
package com.peltelin.driver.model;

public class LocationPoint {
    /**
     * Coordinate tolerance for equals: a difference of at most 0.00001 on each axis still counts
     * as equal.
     */
    private static final double EPSILON = 0.00001d;

    private String name;
    private int type;
    private String address;
    private double latitude;
    private double longitude;
    private String city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LocationPoint that = (LocationPoint) o;

        if (type != that.type) {
            return false;
        }
        // Example: latitudes 30.000001 and 30.000009 differ by 0.000008, which is within EPSILON,
        // so this check passes; 30.00000 and 30.00002 differ by 0.00002 and fail it.
        if (Math.abs(that.getLatitude() - latitude) > EPSILON) {
            return false;
        }
        if (Math.abs(that.getLongitude() - longitude) > EPSILON) {
            return false;
        }
        // Null-aware comparison: two null names match, but one null and one non-null name do not;
        // address and city follow the same rule.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        return city != null ? city.equals(that.city) : that.city == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        // null strings are skipped without a multiplication step
        if (city != null) {
            result = 37 * result + city.hashCode();
        }
        if (name != null) {
            result = 37 * result + name.hashCode();
        }
        if (address != null) {
            result = 37 * result + address.hashCode();
        }
        // The cast truncates toward zero, so longitude 116.397128 becomes 11639712 and -0.000009
        // becomes 0.
        result = 37 * result + (int) (longitude * 100000);
        result = 37 * result + (int) (latitude * 100000);
        return result;
    }

}

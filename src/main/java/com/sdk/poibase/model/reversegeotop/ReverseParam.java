/*
 * The reverse-geocode-top request: the position asked about, where the user is, and the
 * request's settings.
 */
package com.sdk.poibase.model.reversegeotop;

public class ReverseParam {
    public int productid;
    public int isPassenger;
    public String mapType;
    public double reverseLng;
    public double reverseLat;
    public double userLng;
    public double userLat;
    public boolean isHistory;
    public boolean isFilterRecom;
    public boolean isFence;
    public String passengerId;
    public String userId;
    public String strategy;
    public String mapSdkType;
    public float accuracy;
    public String provider;
    public int passengerType;
    public String maplevel;
    public String callerId;
    public String extendParam;
}

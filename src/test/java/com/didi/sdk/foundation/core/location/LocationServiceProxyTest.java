package com.didi.sdk.foundation.core.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import com.didi.sdk.foundation.core.location.api.LocationServiceInitCallback;
import com.didi.sdk.foundation.core.location.api.model.LocateErrorInfo;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationListener;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.location.georeverse.GeoReverseInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceProxyTest {
  private final Map<String, String> store = new HashMap<>();
  private final List<Location> geoReversed = new ArrayList<>();
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationServiceProxy.getInstance().init(app, new TestInitCallback());
  }

  @Test
  public void fixFromLocationManagerReachesListenerAndLastLocation() {
    List<Location> received = new ArrayList<>();
    LocationServiceProxy.getInstance().setPriority(new LocationListener() {
      @Override public void onLocationError(int errCode, LocateErrorInfo errorInfo) {}
      @Override public void onLocationChanged(Location location) { received.add(location); }
      @Override public void onStatusChanged(String name, int status, String desc) {}
    });
    LocationServiceProxy.getInstance().start();

    simulateFix(39.9, 116.4);

    assertEquals(1, received.size());
    assertEquals(39.9, received.get(0).latitude(), 1e-9);
    assertEquals(116.4, LocationServiceProxy.getInstance().getLastLocation().longitude(), 1e-9);
  }

  @Test
  public void cityIdFromGeoReverseIsStoredAndToldToListener() throws InterruptedException {
    List<String> cityIds = new ArrayList<>();
    LocationServiceProxy.getInstance().addFilter(cityIds::add);
    LocationServiceProxy.getInstance().start();

    simulateFix(31.2, 121.5);

    assertEquals(31.2, geoReversed.get(0).latitude(), 1e-9);
    assertEquals("[31]", cityIds.toString());
    assertEquals("31", LocationServiceProxy.getInstance().getTag());

    // a restart of the service reads the city id back from the store
    LocationServiceProxy.getInstance().init(app, new TestInitCallback());
    for (int i = 0; i < 100 && !"31".equals(LocationServiceProxy.getInstance().getTag()); i++) {
      Thread.sleep(20);
    }
    assertEquals("31", LocationServiceProxy.getInstance().getTag());
  }

  @Test
  public void lastFixIsCachedInTheLocalStoreAcrossARestart() {
    LocationServiceProxy.getInstance().start();
    simulateFix(22.5, 114.1);

    LocationServiceProxy.getInstance().init(app, new TestInitCallback());

    assertEquals(22.5, LocationServiceProxy.getInstance().getLastKnownLocation().latitude(), 1e-9);
  }

  private void simulateFix(double lat, double lng) {
    android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setTime(System.currentTimeMillis());
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The app's side: stores in a map, and a reverse geocode that names the city by its latitude. */
  private class TestInitCallback implements LocationServiceInitCallback {
    @Override public LocLogger getLogger() { return null; }

    @Override public LocalStore getLocalStore(String name) {
      return new LocalStore() {
        @Override public String get(String key) { return store.get(name + "/" + key); }
        @Override public void put(String key, String value) { store.put(name + "/" + key, value); }
      };
    }

    @Override public GeoReverseDelegate getGeoReverseDelegate() {
      return new GeoReverseDelegate() {
        @Override public long getLoopIntervalInMillis() { return 20 * 60 * 1000L; }

        @Override public void performGeoReverse(Location location, GeoReverseCallback callback) {
          geoReversed.add(location);
          String city = String.valueOf((int) location.latitude());
          callback.onSucceed(new GeoReverseInfo(city, (int) location.latitude(), null, null, null, 0, null, null));
        }
      };
    }

    @Override public BizController getBizController() {
      return new BizController() {
        @Override public boolean isLocCacheEnable() { return true; }
        @Override public boolean isLocEnable() { return true; }
        @Override public long adjustLocFrequency(long frequency) { return frequency; }
        @Override public long getLocStateCheckLoopIntervalInMillis() { return 30 * 60 * 1000L; }
        @Override public long getLocalCacheUpdateIntervalInMillis() { return 35000L; }
        @Override public long getLocalCacheExpiredDurationInMillis() { return 300000L; }
        @Override public long getMemoryCacheExpiredDurationInMillis() { return 36000L; }
      };
    }

    @Override public BizInfoProvider getBizInfoProvider() { return null; }
  }
}

/*
 * Wraps a single Location so buildTrack can pass it to TrackRecorder. The nested Builder only
 * stores a location and hands it to the constructor, which runs no checks, so a null location is
 * kept as given.
 */
package com.peltelin.driver.ntrack;

import com.didi.sdk.foundation.core.location.api.model.Location;

public class LocationHolder {

  Location location;

  public LocationHolder(Location location) {
    this.location = location;
  }

  public static class Builder {

    private Location location;

    public Builder() {
    }

    public Builder location(Location location) {
      this.location = location;
      return this;
    }

    public LocationHolder build() {
      return new LocationHolder(this.location);
    }
  }
}

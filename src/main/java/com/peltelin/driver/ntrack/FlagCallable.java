/*
 * Runs TrackManager's migration on whatever thread executes this callable and returns the
 * migration's Boolean result unchanged.
 */
package com.peltelin.driver.ntrack;

import java.util.concurrent.Callable;

final class FlagCallable implements Callable<Boolean> {
  FlagCallable() {
  }

  @Override // java.util.concurrent.Callable
  public Boolean call() throws Exception {
    return runMigration();
  }

  public Boolean runMigration() {
    return TrackManager.TrackMigration.migrate();
  }
}

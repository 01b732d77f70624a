package com.peltelin.driver.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImConfigTest {

  @Test
  public void valuesAreKeptInThePreferencesAndAnEmptyOneRemoved() {
    ImConfig.getInstance().setIndexMenuInfo("menu-v2");
    assertEquals("menu-v2", ImConfig.getInstance().getIndexMenuInfo());
    ImConfig.getInstance().setIndexMenuInfo("");
    assertNull(ImConfig.getInstance().getIndexMenuInfo());
  }
}

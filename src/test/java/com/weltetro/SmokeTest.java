package com.weltetro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void name() { assertEquals("Retail Portal", org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.app_name)); }
}

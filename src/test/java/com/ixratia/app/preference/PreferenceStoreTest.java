package com.ixratia.app.preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Puts to a store are held in its one shared editor until any caller commits that store. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void putsWaitForCommitOfTheSameNamedStore() {
        PreferenceStore.get("user").put("cookie", "a=1;");
        assertEquals("", PreferenceStore.get("user").get("cookie", ""));

        PreferenceStore.get("user").put("uitoken", "xy").commit();

        assertEquals("a=1;", PreferenceStore.get("user").get("cookie", ""));
        assertEquals("xy", PreferenceStore.get("user").get("uitoken", ""));
        assertEquals("", PreferenceStore.get().get("cookie", ""));
    }
}

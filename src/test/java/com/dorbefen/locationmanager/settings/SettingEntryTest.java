package com.dorbefen.locationmanager.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingEntryTest {
    @Test
    public void currentValueChangesWhileInitialStays() {
        // The third argument becomes both the initial and the current value; only the current one
        // changes later.
        SettingEntry entry = new SettingEntry("distanceFilter", SettingEntry.MODE_2, 10);
        entry.setCurrentValue(50);
        assertEquals(50, entry.getCurrentValue());
        assertEquals(10, entry.initialValue);
    }

    @Test
    public void nullFlagsKeepFalse() {
        // Null flags default to false rather than staying null.
        SettingEntry entry = new SettingEntry("debug", SettingEntry.MODE_1, true, null, "tag", null, null);
        assertEquals(false, entry.enabledFlag);
        assertEquals(false, entry.hiddenFlag);
        assertEquals("tag", entry.tag);
    }
}

package com.dorbefen.locationmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantsTest {
    @Test
    public void textConstantsLoadBlank() {
        // Each text constant is expected to load as an empty string.
        assertEquals("", Constants.Text.FIRST);
        assertEquals("", Constants.Text.SECOND);
        assertEquals("", Constants.Text.THIRD);
        assertEquals("", Constants.Text.FOURTH);
    }
}

package com.dorbefen.locationmanager.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDAOTest {
    /**
     * Every test gets its own DAO over the Robolectric application.
     */
    private final LocationDAO dao = new LocationDAO(RuntimeEnvironment.getApplication());

    @Test
    public void storedRecordsUnlockAndDestroyOnce() {
        LocationModel object = dao.create("a", "2026-01-01T00:00:00Z", "{\"lat\":1.5}");
        LocationModel array = dao.create("b", "2026-01-01T00:00:01Z", "[1,2]");
        // The parsed json is a JSONObject or a JSONArray depending on the stored text.
        assertEquals(1.5, ((JSONObject) object.json).optDouble("lat"), 0);
        assertEquals(2, ((JSONArray) array.json).length());

        assertEquals(true, object.unlock());
        assertEquals(true, object.destroy());
        assertTrue(object.destroyed);
        // The row is gone, so both destroy and unlock now return false.
        assertEquals(false, object.destroy());
        assertEquals(false, object.unlock());
        // Destroying one record leaves the others untouched.
        assertEquals(true, array.unlock());
    }

    @Test
    public void badTextLeavesJsonNull() {
        // Plain text, a truncated object and an empty string each leave json null.
        assertNull(dao.create("c", "2026-01-01T00:00:02Z", "not json").json);
        assertNull(dao.create("d", "2026-01-01T00:00:03Z", "{x").json);
        assertNull(dao.create("e", "2026-01-01T00:00:04Z", "").json);
    }
}

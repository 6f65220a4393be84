package com.dorbefen.locationmanager.example;

import android.content.Context;
import android.content.pm.PermissionInfo;
import android.location.Location;

import com.DalsaTo.app.Manifest;
import com.dorbefen.locationmanager.Constants;
import com.dorbefen.locationmanager.data.LocationDAO;
import com.dorbefen.locationmanager.data.LocationModel;
import com.dorbefen.locationmanager.event.SettingsFailureEvent;
import com.dorbefen.locationmanager.http.HttpResponse;
import com.dorbefen.locationmanager.location.WatchPositionResult;
import com.dorbefen.locationmanager.scheduler.ScheduleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app using the library would write, run under Robolectric as its Android host.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerExample {
    @Test
    public void run() throws Exception {
        // Robolectric's application stands in for the app's Context, so the database and package
        // manager below are real Android objects.
        Context context = RuntimeEnvironment.getApplication();

        LocationDAO dao = new LocationDAO(context);
        // A record's json text may be a JSON object or a JSON array; the model parses both.
        LocationModel object = dao.create("uuid-1", "2026-12-12T10:00:00Z", "{\"latitude\":45.5,\"longitude\":-73.6}");
        LocationModel array = dao.create("uuid-2", "2026-12-12T10:00:05Z", "[45.5,-73.6]");
        System.out.println("stored " + object.getId() + " " + object.getUUID() + " " + object.getTimestamp() + " " + object.getJson());
        System.out.println("stored " + array.getId() + " " + array.getUUID() + " " + array.getTimestamp() + " " + array.getJson());
        // Unlock comes before destroy, because once the row is deleted unlock finds nothing and
        // returns false.
        System.out.println("unlock: " + object.unlock());
        System.out.println("destroy: " + object.destroy() + ", destroyed: " + object.destroyed);
        // The row is already gone, so this prints false and nothing else changes.
        System.out.println("destroy again: " + object.destroy());

        // Unparseable text is still stored, but the model's json reads as null.
        LocationModel bad = dao.create("uuid-3", "2026-12-12T10:00:10Z", "not json");
        System.out.println("bad record json: " + bad.getJson());

        System.out.println("200 isSuccess: " + new HttpResponse(200, "{}").isSuccess());
        // A null body is read as an empty string, and only 200, 201 and 204 count as success.
        System.out.println("500 isSuccess: " + new HttpResponse(500, null).isSuccess());

        SettingsFailureEvent failure = new SettingsFailureEvent("HTTP_500", "settings not saved");
        System.out.println("SettingsFailureEvent: " + failure.code + " " + failure.message);
        Location location = new Location("gps");
        location.setLatitude(45.5);
        location.setLongitude(-73.6);
        System.out.println("WatchPositionResult: " + new WatchPositionResult(location).getLocation());
        System.out.println("ScheduleEvent enabled: " + new ScheduleEvent(true).getEnabled());

        // The brackets make each value's bounds visible in the output.
        System.out.println("Text: [" + Constants.Text.FIRST + "] [" + Constants.Text.SECOND + "] ["
                + Constants.Text.THIRD + "] [" + Constants.Text.FOURTH + "]");

        // getPermissionInfo throws NameNotFoundException for a name the manifest does not declare.
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.PushHandlerActivity}) {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(name, 0);
            System.out.println("permission " + info.name + " declared by " + info.packageName);
        }
    }
}

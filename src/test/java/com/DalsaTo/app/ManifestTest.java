package com.DalsaTo.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void eachPermissionNameIsDeclaredByTheApp() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.PushHandlerActivity}) {
            // An undeclared name throws and fails the test; the package check ties each name to
            // this app.
            assertEquals("com.DalsaTo.app", packageManager.getPermissionInfo(name, 0).packageName);
        }
    }
}

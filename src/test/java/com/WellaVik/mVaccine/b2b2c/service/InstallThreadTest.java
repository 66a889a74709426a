/*
 * Runs an InstallThread synchronously, through run() rather than start(), on the service's own
 * package name, then checks that the service has stopped itself.
 */
package com.WellaVik.mVaccine.b2b2c.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallThreadTest {

    @Test
    public void installScanOfACleanPackageStopsTheService() {
        OnInstallService service = Robolectric.buildService(OnInstallService.class).create().get();
        new InstallThread(service, service.getPackageName()).run();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

/*
 * The host's part that a device gives the app and Robolectric does not: a signing certificate
 * for the app's own package (a self-signed one of this build, stubs/host/certificate.der), which
 * SignatureVerifier reads, and media playback for res/raw, which MusicPlayer starts. Used by the
 * launcher and by the tests that start activities.
 */
package com.zenvovan.host;

import android.app.Application;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

public final class DeviceHost {

    private DeviceHost() {
    }

    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] certificate = Files.readAllBytes(Paths.get("stubs/host/certificate.der"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificate)};
        // Longer than any run: Robolectric's player doubles a looping player's pending events on
        // each loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }
}

/*
 * String constants filled once from a native library when the class is first used: the static
 * block loads the library, asks it for an array and copies chosen indexes into the fields.
 */
package com.zenvovan.constant;

import android.os.Environment;

@SuppressWarnings("JniMissingFunction")
public abstract class ProjectSettings {

    public static final String secretFive;
    public static final String secretTwo;
    public static final String secretSix;
    public static final String secretOne;
    public static final String secretEight;
    public static final String digestAlgorithm;
    public static final String certificateType;
    public static final String secretSeven;

    public static native String[] getSecrets();

    static {
        String dbFullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WordSearch/";
        System.loadLibrary("app");

        // The array needs at least ten entries because index 9 is read; a shorter array throws
        // during class initialization, and the class then cannot be used.
        String[] secretKeys = getSecrets();

        secretFive = secretKeys[6];
        secretTwo = secretKeys[3];
        secretSix = secretKeys[7];
        secretOne = secretKeys[2];
        secretEight = secretKeys[9];
        digestAlgorithm = secretKeys[5];
        certificateType = secretKeys[4];
        secretSeven = secretKeys[8];
    }
}

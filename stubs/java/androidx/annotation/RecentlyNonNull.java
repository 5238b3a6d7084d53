// Stands in for androidx.annotation.RecentlyNonNull, which exists only in the Android SDK's android.jar.
package androidx.annotation;

public @interface RecentlyNonNull {}

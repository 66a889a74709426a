package app.license.core;

import android.content.Context;

/**
 * Stand-in for the licence library that checks the vendor licence file, which can't be had here.
 * It holds no key and always refuses: no licence is valid.
 */
public final class LicenseStore {

    private static LicenseStore instance;

    public static synchronized LicenseStore getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseStore();
        }
        return instance;
    }

    /** Checks a licence file by its hash; below 0 means refused. */
    public int checkLicense(String licenceHash) {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public String getLicenseId() {
        return null;
    }
}

// Stand-in for the User Messaging Platform consent service: answers at once that consent is
// obtained.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class ConsentInformation {
    public static final ConsentInformation instance = new ConsentInformation();

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsent(Activity activity, Runnable onConsentObtained) {
        // Runs the callback at once; the UMP SDK first requests consent information
        // asynchronously.
        onConsentObtained.run();
    }
}

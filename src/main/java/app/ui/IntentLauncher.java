/*
 * Registers a start-activity-for-result launcher on the given component and sends each result to
 * resultCallback through a CallbackHandler.
 */
package app.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.base.CallbackHandler;
import app.createscript.CallbackAdapter;

public final class IntentLauncher {

    public final ActivityResultLauncher<Intent> launcher;

    public IntentLauncher(
            ActivityResultCaller androidComponent,
            CallbackAdapter resultCallback
    ) {
        // AndroidX only allows registerForActivityResult before the component reaches STARTED, so
        // this object must be built during creation.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Passes resultCallback wrapped in CallbackHandler with contract, and keeps the returned
        // launcher.
        launcher = androidComponent.registerForActivityResult(contract, new CallbackHandler(resultCallback));
    }

    public interface ResultCallback {
    }
}

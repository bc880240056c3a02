package app.ui;

import android.content.Intent;

import app.base.CallbackHandler;
import app.createscript.CallbackAdapter;

public final class IntentLauncher {

    public final androidx.activity.result.d_2<Intent> launcher;

    public IntentLauncher(
            androidx.activity.result.c_2 androidComponent,
            CallbackAdapter resultCallback
    ) {
        d.d_2 contract = new d.d_2();
        // Passes resultCallback wrapped in CallbackHandler with contract, and keeps what s returns
        // as launcher.
        launcher = androidComponent.s(new CallbackHandler(resultCallback), contract);
    }

    public interface ResultCallback {
    }
}

/*
 * A Runnable that treats its target as the editor activity and chooses between a permission
 * request and a toast from the current permission state.
 */
package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.createscript.CreateScriptActivityBase;

import com.bravovel.elegantteleprompter.R;

/**
 * Kind 1: run on the main thread when a file could not be read for lack of permission. Asks for
 * the storage permission (request code 10, which re-imports the file once granted), or says that
 * it is needed when it is held already.
 */
public final class ScriptHandlerCallback implements Runnable {

    public final int kind;
    public final Object target;

    public ScriptHandlerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a CreateScriptActivityBase, and the cast fails for anything else.
        CreateScriptActivityBase activity = (CreateScriptActivityBase) target;
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult, which imports
            // fileUri when the permission is granted and finishes the activity when it is denied.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 10);
        } else {
            // This branch runs when the permission is already held, so a new request would change
            // nothing.
            Toast.makeText(activity, R.string.permission_needed, Toast.LENGTH_SHORT).show();
        }
    }
}

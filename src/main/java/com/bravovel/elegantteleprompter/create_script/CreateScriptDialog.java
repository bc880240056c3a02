/*
 * Offers two ways to start a script: opening the script editor, optionally carrying a suggested
 * label id forward, or asking a file picker for a plain-text or Word document. Both requests go
 * through launchers registered when the activity is constructed, and their results are handled by
 * the callback objects passed to those launchers.
 */
package com.bravovel.elegantteleprompter.create_script;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.base.BaseActivity;

import app.createscript.CallbackAdapter;
import app.createscript.TaskDispatcher;

import com.bravovel.elegantteleprompter.R;

public class CreateScriptDialog extends BaseActivity {
    public static final String[] MIME_TYPES = {"text/plain", "application/vnd.openxmlformats-officedocument" + ".wordprocessingml.document"};

    /**
     * Registering in a field initializer meets the AndroidX rule that result launchers be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> createScriptLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CallbackAdapter(0, this)
    );

    public final ActivityResultLauncher<Intent> importScriptLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new TaskDispatcher(0, this)
    );

    public int suggestedLabelId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_script_dialog);
        // 0 is the default when the extra is absent and means there is no suggested label.
        suggestedLabelId = getIntent().getIntExtra("SUGGESTED_LABEL_ID", 0);
    }


    public void createNewScript(View view) {
        Intent intent = new Intent(this, CreateScriptActivity.class);
        // The label id is forwarded only when set, so in the default case the editor receives no
        // extra at all.
        if (suggestedLabelId != 0)
            intent.putExtra("SUGGESTED_LABEL_ID", suggestedLabelId);
        createScriptLauncher.launch(intent);
        finish();
    }

    public void importScript(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        // The wildcard type lets pickers accept the request, while EXTRA_MIME_TYPES narrows the
        // choice to the two listed types.
        intent.setType("*/*");
        try {
            importScriptLauncher.launch(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(CreateScriptDialog.this, R.string.no_file_browser_error, Toast.LENGTH_LONG).show();
        }
    }

}

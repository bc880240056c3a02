/*
 * Shows a dialog whose text is the HTML string stored under "WHATS_NEW" in the shared app
 * preferences, rendered as styled text. The OK button's handler receives both this activity and
 * the "not show again" checkbox, so that handler decides what to do with the user's choice.
 */
package com.bravovel.elegantteleprompter.whatsnew;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.text.HtmlCompat;

import app.base.BaseApp;
import app.ui.DialogSizingActivity;

import com.bravovel.elegantteleprompter.R;

import listeners.OkButtonListener;

public class WhatsNewDialog extends DialogSizingActivity {

    public SharedPreferences preferences;
    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_whats_new);
        preferences = BaseApp.prefs;
        TextView whatsNewText = findViewById(R.id.whats_new_text);
        // When the key is missing, the default is used and the text view ends up with no text.
        String htmlText = preferences.getString("WHATS_NEW", "");
        // From API 24 the compat parser runs in legacy mode, which separates block elements the
        // same way as the one-argument Html.fromHtml used on older releases.
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(htmlText);
        whatsNewText.setText(spanned);
        AppCompatCheckBox checkbox = findViewById(R.id.not_show_again);
        findViewById(R.id.ok_button).setOnClickListener(new OkButtonListener(this, checkbox));
        super.onCreate(savedInstanceState);
    }
}

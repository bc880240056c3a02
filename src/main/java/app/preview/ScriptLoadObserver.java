/*
 * Fills the preview when a script is loaded. A null item shows a failure toast and closes the
 * activity. Otherwise the item's name becomes the title, its content goes into the text view, and
 * a SampleTrackWriter is built over that text.
 */
package app.preview;

import android.text.SpannableString;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;
import app.scripts2.ScriptItem;
import app.ui.controls.SampleTrackWriter;


public final class ScriptLoadObserver implements Observer<ScriptItem> {
    public final PreviewActivityBase activity;
    public ScriptLoadObserver(PreviewActivityBase a){
        activity = a;
    }


    @Override
    public final void onChanged(final ScriptItem scriptItem) {
        final PreviewActivityBase mainActivity = activity;
        if (scriptItem == null) {

            Toast.makeText(mainActivity, R.string.failed, Toast.LENGTH_SHORT).show();
            mainActivity.finish();
        } else {
            final String title = scriptItem.name;
            // The title is set only when a support action bar exists.
            if (mainActivity.getSupportActionBar() != null) {
                    mainActivity.setTitle(title);
            }

            String fileText = scriptItem.content;
            TextView textView = mainActivity.textView;
            // The plain content is wrapped as spannable text before it is shown.
            final SpannableString spannedText = new SpannableString(fileText);
            textView.setText(spannedText);
            // The writer is built from the text read back from the view, so it works on exactly
            // what is displayed.
            mainActivity.sampleTrackWriter = new SampleTrackWriter(mainActivity.textView.getText().toString(), 0);
            // When parentKey is 4, the scroll spot passed on is restored as soon as the text is set.
            if (mainActivity.parentKey == 4) mainActivity.scrollView.scheduleScroll();
        }
    }
}

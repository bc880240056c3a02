/*
 * Reads a script file from a content Uri and delivers the result to a LiveData on the main thread.
 * run calls FileUtils.readFile and records either the two strings it returns or a string resource
 * for the failure, then posts publish to the repository's main-thread executor. publish turns
 * contents into a ScriptItem, or shows a toast and sets null. contents and errorRes are written in
 * run and read in publish, which is why publish is posted only at the end of run.
 */
package app.scripts2;

import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseApp;
import app.ui.FileUtils;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.exceptions.FileTypeNotSupportedException;
import com.bravovel.elegantteleprompter.exceptions.NoExtensionException;
import com.bravovel.elegantteleprompter.exceptions.RequiresReadPermission;
import com.bravovel.elegantteleprompter.exceptions.WrongFileFormatException;

public final class FileReadTask implements Runnable {

    public final SettingsRepository repository;
    public final Uri uri;
    public final Runnable onError;
    /**
     * Stays null when one of the three format errors is caught, and publish takes null to mean the
     * read failed.
     */
    public String[] contents;
    /**
     * String resource for the toast, set only by the three format-related catches.
     */
    public int errorRes;
    public final MutableLiveData<ScriptItem> result;
    public boolean loading;

    public FileReadTask(SettingsRepository repository, Uri uri, Runnable onError, MutableLiveData<ScriptItem> result) {
        this.repository = repository;
        this.uri = uri;
        this.onError = onError;
        this.result = result;
        loading = true;
    }


    @Override
    public void run() {
        SettingsRepository settingsRepository = repository;
        try {
            contents = FileUtils.readFile(BaseApp.appContext, uri);
            loading = false;
        } catch (WrongFileFormatException ignored) {
            errorRes = R.string.wrong_file_format;
        } catch (NoExtensionException ignored) {
            errorRes = R.string.no_extension_error;
        } catch (FileTypeNotSupportedException ignored) {
            errorRes = R.string.file_type_not_supported;
        } catch (RequiresReadPermission e) {
            // A missing read permission runs onError on the main thread but still publishes an
            // item with an empty name and content, so result receives a ScriptItem rather than
            // null.
            settingsRepository.executors.mainThread.execute(onError);
            contents = new String[]{"", ""};
            loading = false;
        }
        settingsRepository.executors.mainThread.execute(this::publish);
    }

    // On the main thread: hands the read script to the editor, or shows why the file was not read.
    public final void publish() {
        if (contents != null) {
            result.setValue(new ScriptItem(contents[0], contents[1]));
        } else {
            Toast.makeText(BaseApp.appContext, errorRes, Toast.LENGTH_LONG).show();
            result.setValue(null);
        }
    }
}

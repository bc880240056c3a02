/*
 * Bundles several unrelated callbacks behind one class whose instances hold only an int kind and
 * an Object target. Each interface method casts target to the type that callback needs, so a
 * latch, a task queue holder, an upload runner, an HTTP backend, a map being filled or the
 * create-script dialog can all be served by the same class. Only apply reads kind: 1 sends a
 * gzip-compressed JSON POST and returns the server's answer, and any other value groups cursor
 * rows into a map. Callers must pair kind, target and the method they call, since a wrong pairing
 * fails with ClassCastException.
 */
package app.createscript;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.create_script.CreateScriptActivity;
import com.bravovel.elegantteleprompter.create_script.CreateScriptDialog;
import com.bravovel.elegantteleprompter.exceptions.NoExtensionException;
import com.google.firebase.encoders.EncodingException;

import concurrency.BackgroundExecutor;
import concurrency.PendingTask;
import deferred.PlaceholderQueue;
import deferred.TaskQueue;
import encoding.Encoding;
import app.logging.TagLogger;
import parsing.ResponseParser;
import provider.QueueHolder;
import store.EventStore;
import sync.SyncGuard;
import tasks.Task;
import tasks.TaskContinuation;
import transport.TransportBackend;
import app.ui.FileUtils;
import app.ui.UpgradeDialog;
import upload.UploadRunner;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Callback shared by several call sites; {@link #apply} picks its work by {@code kind}. */
public final class TaskDispatcher implements ActivityResultCallback, SyncGuard.Section, EventStore.Function, TaskQueue, TaskContinuation {
    /**
     * Read only by apply: 1 selects the HTTP send and every other value selects the cursor
     * grouping.
     */
    public final int kind;
    /**
     * Its runtime type depends on the method called: CountDownLatch, QueueHolder, UploadRunner,
     * TransportBackend, Map or CreateScriptDialog.
     */
    public final Object target;


    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override // TaskContinuation
    public Object signalDone(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        ExecutorService executor = BackgroundExecutor.executor;
        // Releases one count and returns null; a thread waiting on the latch resumes once the
        // count reaches zero.
        latch.countDown();
        return null;
    }


    @Override // TaskQueue
    public void enqueue(PendingTask task) {
        QueueHolder operation = (QueueHolder) target;
        // Locking the holder makes the type check and both adds one step against other code that
        // locks the same holder.
        synchronized (operation) {
            // While the queue is a PlaceholderQueue the task is also recorded in pendingTasks; in
            // every case it is handed to the current queue.
            if (operation.queue instanceof PlaceholderQueue) {
                operation.pendingTasks.add(task);
            }
            operation.queue.enqueue(task);
        }
    }


    /**
     * Empties the upload runner's store and returns null as the section's result.
     */
    @Override // SyncGuard.Section
    public Object release() {
        ((UploadRunner) target).store.clear();
        return null;
    }


    @Override // EventStore.Function
    public Object apply(Object input) {
        try {
            switch (kind) {
                case 1: {
                    // Here target is the backend, supplying encoder and read timeout, and input
                    // carries the URL, optional API key and payload.
                    TransportBackend backend = (TransportBackend) target;
                    TransportBackend.Request request = (TransportBackend.Request) input;
                    URL url2 = request.url;
                    if (Log.isLoggable(TagLogger.makeTag("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", url2);
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();

                    // The connect timeout is a fixed 30000 ms and the read timeout comes from the
                    // backend; output is enabled for the body, and redirects are not followed so
                    // the redirect codes reach the check below.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when the request has a key.
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // An unreachable host maps to 500 and an encoding or other write error to 400,
                    // each with no URL and a wait of 0; the network catch must come first because
                    // both of its types are IOExceptions.
                    try {
                        // Resources close in reverse order, so the gzip stream finishes before the
                        // connection's stream closes.
                        try (OutputStream outputStream = connection.getOutputStream();
                             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                            backend.encoder.encode(request.payload, bufferedWriter);
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Log.isLoggable(TagLogger.makeTag("CctTransportBackend"), 6);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Log.isLoggable(TagLogger.makeTag("CctTransportBackend"), 6);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    // Reading the code completes the exchange and blocks until the server answers
                    // or the read timeout expires.
                    int responseCode = connection.getResponseCode();
                    Integer responseNumber = responseCode;
                    if (Log.isLoggable(TagLogger.makeTag("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", responseNumber);
                    }
                    TagLogger.logFormatted(
                            connection.getHeaderField("Content-Type"),
                            "CctTransportBackend",
                            "Content-Type: %s");
                    TagLogger.logFormatted(
                            connection.getHeaderField("Content-Encoding"),
                            "CctTransportBackend",
                            "Content-Encoding: %s");
                    // A 301, 302 or 307 returns the Location header as the new URL; if that header
                    // is absent, new URL throws and the outer catch rethrows it.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        // Any other code except 200 is passed back with no URL and a wait of 0.
                        return new TransportBackend.Response(responseCode, null, 0L);
                    }
                    // The body is gunzipped only when the server labels it gzip, and the parsed
                    // waitMillis becomes the response's wait time.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        return new TransportBackend.Response(
                                responseCode,
                                null,
                                ResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream2))).waitMillis);
                    }
                }
                default: {
                    // Every kind other than 1 lands here: target is the map being filled and input
                    // a cursor whose column 0 holds a long key and columns 1 and 2 hold strings.
                    Map<Long, Set<EventStore.Entry>> labels = (Map) target;
                    Cursor scriptCursor = (Cursor) input;
                    Encoding encoding = EventStore.ENCODING;
                    EventStore.Entry pair;
                    // Reads from the cursor's current position to its end. For example, rows
                    // (5,a,b), (5,c,d) and (7,e,f) leave key 5 with two entries and key 7 with
                    // one.
                    while (scriptCursor.moveToNext()) {
                        long scriptId = scriptCursor.getLong(0);
                        Set<EventStore.Entry> groupLabels = labels.get(scriptId);
                        // The first row for a key creates its set, and later rows with that key
                        // add to it.
                        if (groupLabels == null) {
                            groupLabels = new HashSet<>();
                            labels.put(scriptId, groupLabels);
                        }
                        pair = new EventStore.Entry(
                                scriptCursor.getString(1),
                                scriptCursor.getString(2)
                        );
                        groupLabels.add(pair);
                    }
                    // The result is the filled map, not the return value.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the connection or the parser, and any other throwable, pass
            // up unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // ActivityResultCallback
    public void onActivityResult(Object result) {
        // Here target is the dialog that launched the picker and result is the picker's outcome.
        CreateScriptDialog createScriptDialog = (CreateScriptDialog) target;
        ActivityResult activityResult = (ActivityResult) result;

        // A cancelled or other result ends here with no message.
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        // A null Intent shows the failure toast, while a null Uri inside a present Intent ends
        // with no message.
        Intent data = activityResult.getData();
        if (data == null) {
            Toast.makeText(createScriptDialog, createScriptDialog.getString(R.string.failed), Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = data.getData();

            if (uri != null) {
                boolean fileTypeSupported = false;
                try {
                    // Status 1 marks the type supported, 0 shows an unsupported toast, and any
                    // other value opens the upgrade dialog instead.
                    int fileStatus = FileUtils.getFileType(createScriptDialog.getApplicationContext(), uri);
                    if (fileStatus == 1) {
                        fileTypeSupported = true;
                    } else {
                        if (fileStatus == 0) {
                            Toast.makeText(createScriptDialog, R.string.file_type_not_supported, Toast.LENGTH_LONG).show();
                        } else {
                            UpgradeDialog.showUpgradeDialog(createScriptDialog, R.string.pro_support_types);
                        }
                    }
                } catch (NoExtensionException e) {
                    // A file with no extension gets its own toast and leaves fileTypeSupported
                    // false, so nothing is launched.
                    Toast.makeText(createScriptDialog, R.string.no_extension_error, Toast.LENGTH_SHORT).show();
                }
                if (fileTypeSupported) {
                    Intent createScriptIntent = new Intent(createScriptDialog, CreateScriptActivity.class);
                    createScriptIntent.putExtra("FILE_PATH", uri.toString());

                    // The label extra is added only for a nonzero id, so the next screen receives
                    // no label key when the id is 0.
                    if (createScriptDialog.suggestedLabelId != 0) {
                        createScriptIntent.putExtra("SUGGESTED_LABEL_ID", createScriptDialog.suggestedLabelId);
                    }
                    // The dialog's content is hidden before CreateScriptActivity is launched with
                    // the file's Uri as a string.
                    createScriptDialog.findViewById(R.id.create_script_dialog).setVisibility(View.GONE);
                    createScriptDialog.createScriptLauncher.launch(createScriptIntent);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}

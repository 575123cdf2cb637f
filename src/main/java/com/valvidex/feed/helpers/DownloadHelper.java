/*
 * Downloads files over HTTP and reports their progress and state to the UI. downloadFile streams a
 * response body into a ".part" file in the public Downloads directory and sends a Range header to
 * resume an existing partial file; DownloadStatus renames that file once the copy ends. Wallpapers
 * go instead through the Retrofit DownloadApi into an app-private directory and are recorded as
 * DownloadData in Realm. State changes travel as local broadcasts: sendBroadcast packs an intent
 * that the receiver from registerReceiver turns into a Snackbar and a callback. The five state
 * constants index the three parallel resource arrays below, so their order must stay in step.
 */
package com.valvidex.feed.helpers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;
import com.valvidex.feed.details.DownloadData;
import com.valvidex.feed.services.Downloader;
import com.valvidex.feed.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Emitter;
import rx.Observable;
import rx.schedulers.Schedulers;

import trikita.log.Log;

public class DownloadHelper {

    public static final int DOWNLOAD_STARTED = 0;
    public static final int DOWNLOAD_COMPLETE = 1;
    public static final int DOWNLOAD_FAILED = 2;
    public static final int DOWNLOAD_CANCELED = 3;
    public static final int DOWNLOAD_RESUMED = 4;
    /**
     * Each of the three arrays is indexed by the state value 0 to 4, so a state outside that range
     * makes the receiver throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] DOWNLOAD_RES = new int[] {
        R.string.download_snackbar_started,
        R.string.download_snackbar_complete,
        R.string.download_snackbar_failed,
        R.string.download_snackbar_canceled,
        R.string.download_snackbar_resumed};
    /**
     * Integer rather than int so that null can mark a state with no Snackbar action; only the
     * complete and failed states get a button.
     */
    private static final Integer[] SNACKBAR_ACTION_RES = new Integer[] {
        null,
        R.string.download_snackbar_action_complete,
        R.string.download_snackbar_action_failed,
        null,
        null
    };
    private static final int[] SNACKBAR_DURATION = new int[] {
        Snackbar.LENGTH_SHORT,
        Snackbar.LENGTH_LONG,
        Snackbar.LENGTH_LONG,
        Snackbar.LENGTH_SHORT,
        Snackbar.LENGTH_SHORT
    };
    /**
     * This is built from the package name when the class is first used, so
     * FeedApplication.getContext() must return a context by then.
     */
    private static final String DOWNLOAD_INTENT =
        FeedApplication.getContext().getPackageName() + ".DOWNLOAD_INTENT";

    public interface DownloadApi {
        @GET
        Observable<Response<ResponseBody>> download(@Url String url);
    }

    public static class DownloadBroadcast {

        private View view;
        /**
         * Every extra read here matches a key written by sendBroadcast; the state picks the
         * message, duration and action from the arrays above.
         */
        private BroadcastReceiver onNotice = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no view attached, both the Snackbar and the callback are skipped.
                if (view == null)
                    return;
                String filename = intent.getStringExtra("file_name");
                String uri = intent.getStringExtra("file_uri");
                String title = intent.getStringExtra("title");
                // A missing state extra falls back to 0, which is DOWNLOAD_STARTED.
                int state = intent.getIntExtra("state", 0);
                if (DownloadBroadcast.this.callback != null) {
                    DownloadBroadcast.this.callback.downloadStateUpdated(
                        filename, uri, title, state);
                }
                Snackbar snackbar =
                    Snackbar.make(
                        view,
                        createSnackString(context, title, state),
                        SNACKBAR_DURATION[state]);

                if (SNACKBAR_ACTION_RES[state] != null) {
                    snackbar.setAction(SNACKBAR_ACTION_RES[state], view -> {
                        // Only the complete action opens the file; the failed action just
                        // dismisses the Snackbar.
                        if (SNACKBAR_ACTION_RES[state] == R.string.download_snackbar_action_complete) {
                            Uri fileUri = Uri.parse(uri);
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                Utils.setupFileIntent(fileUri, i);
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(
                                    context, context.getString(R.string.download_snackbar_open_failed,
                                    Utils.getMimeType(fileUri)), Toast.LENGTH_LONG)
                                    .show();
                            }
                        }
                        snackbar.dismiss();
                    });
                }
                snackbar.show();
            }
        };
        private Callback callback;

        private String createSnackString(Context context, String title, int state) {
            return context.getString(DOWNLOAD_RES[state], title);
        }

        public View getView() {
            return view;
        }

        /**
         * Package-private so that only registerReceiver and unregisterReceiver touch the
         * underlying receiver.
         */
        BroadcastReceiver getNotice() {
            return onNotice;
        }

        public void setFeedSnackbarView(View view) {
            this.view = view;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public interface Callback {
            void downloadStateUpdated(String fileName, String fileUri, String title, int state);
        }
    }

    /**
     * Holds the final and partial file names and the outcome flags of one download. cancelled
     * starts as true, so a download counts as cancelled until the caller clears it.
     */
    public static class DownloadStatus {

        private String filename;
        private String partialFilename;
        private boolean isFinished;
        private boolean cancelled = true;
        private boolean error = false;
        private boolean resumed;

        public DownloadStatus(String url) {
            String filename = baseName(Uri.parse(url).getLastPathSegment());
            if (filename == null)
                filename = Utils.generateUuid();
            this.filename = filename;
            partialFilename = filename + ".part";
            resumed = getPartialFileSize() > 0;
        }

        /**
         * On true, the ".part" file is renamed to the current final name in the same directory.
         */
        public void setFinished(boolean finished) {
            isFinished = finished;
            if (isFinished)
                getPartialFile().renameTo(getFile());
        }

        /**
         * A null name from the headers becomes a random UUID; the partial file name stays as the
         * constructor set it.
         */
        public void setFilename(String filename) {
            if (filename == null)
                filename = Utils.generateUuid();
            this.filename = filename;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public String getFilename() {
            return filename;
        }

        public String getPartialFilename() {
            return partialFilename;
        }

        File getFileHelper(String name) {
            return new File(getDownloadDir(), name);
        }

        public File getFile() {
            return getFileHelper(getFilename());
        }

        public File getPartialFile() {
            return getFileHelper(getPartialFilename());
        }

        /**
         * Returns 0 when no partial file exists, which downloadFile reads as "start from the
         * beginning".
         */
        public long getPartialFileSize() {
            File partial = getPartialFile();
            if (partial.exists())
                return partial.length();
            return 0L;
        }

        public int startedOrResumeStatus() {
            return resumed ? DOWNLOAD_RESUMED : DOWNLOAD_STARTED;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public boolean wasCancelled() {
            return cancelled;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public boolean wasError() {
            return error;
        }
    }

    /**
     * Each call registers a new receiver; the caller must pass the returned object to
     * unregisterReceiver on the same context.
     */
    public static DownloadBroadcast registerReceiver(Context context) {
        DownloadBroadcast downloadBroadcast = new DownloadBroadcast();
        IntentFilter filter = new IntentFilter(DOWNLOAD_INTENT);
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadBroadcast.getNotice(), filter);
        return downloadBroadcast;
    }

    public static void unregisterReceiver(Context context, DownloadBroadcast receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver.getNotice());
    }

    /**
     * file_name is the last path segment of the uri, not the name stored in DownloadStatus.
     */
    public static void sendBroadcast(Context context, String uri, String title, int state) {
        Intent intent = new Intent(DOWNLOAD_INTENT);
        intent.putExtra("file_name", Uri.parse(uri).getLastPathSegment())
                .putExtra("state", state)
                .putExtra("file_uri", uri)
                .putExtra("title", title);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Only rows whose shouldClean(now) is true are handled, and only their partial file is
     * deleted; the Realm rows remain. A bad URI is ignored so that the loop still reaches the
     * other entries.
     */
    public static void deleteOldFiles(Realm realm, Context context, boolean isWallpaper) {
        long now = System.currentTimeMillis();
        RealmResults<DownloadData> downloadsToClean =
            realm.where(DownloadData.class)
                 .equalTo("isWallpaper", Boolean.valueOf(isWallpaper))
                 .findAll();
        for (DownloadData downloadData : downloadsToClean) {
            if (downloadData.shouldClean(now))
                try {
                    context.getContentResolver().delete(Uri.parse(downloadData.getPartialUri()), null, null);
                } catch (IllegalArgumentException iae) { /* ignore */ }
        }
    }

    /**
     * The HTTP call comes from the injected API, and the body is then written out by
     * saveWallpaper.
     */
    static Observable<File> downloadWallpaper(String url) {
        return FeedApplication.getMainComponent()
            .downloadApi()
            .download(url)
            .flatMap(response -> saveWallpaper(response, url));
    }

    /**
     * Hands the download to the Downloader service; updateType and detailId are passed through as
     * the "type" and "detail_id" extras.
     */
    static void startDownloaderService(String url, String title, int updateType, long detailId) {
        Context context = FeedApplication.getContext();
        Intent intent = new Intent(context, Downloader.class);
        intent.putExtra("url", url)
                .putExtra("title", title)
                .putExtra("type", updateType)
                .putExtra("detail_id", detailId);
        context.startService(intent);
    }

    /**
     * Returns the first row for this URL whose status is DOWNLOAD_STARTED and whose file can still
     * be opened through the content resolver; otherwise returns null.
     */
    private static DownloadData getDownloadInDataStore(Realm realm, String url, boolean isWallpaper) {
        RealmResults<DownloadData> downloadsToCheck =
            realm.where(DownloadData.class)
                 .equalTo("isWallpaper", Boolean.valueOf(isWallpaper))
                 .findAll()
        ;
        for (DownloadData downloadData : downloadsToCheck) {
            if (url.equals(downloadData.getUrl()) && downloadData.getStatus() == DOWNLOAD_STARTED) {
                // The stream only proves the file opens, so it is closed at once.
                try (InputStream stream = FeedApplication.getContext().getContentResolver().openInputStream(
                            Uri.parse(downloadData.getUri()))) {
                    return downloadData;
                } catch (IOException e) { /* couldn't find file */}
            }
        }
        return null;
    }

    static DownloadData getWallpaperDownloadInDataStore(Realm realm, String url) {
        return getDownloadInDataStore(realm, url, true);
    }

    static DownloadData getDownloadInDataStore(Realm realm, String url) {
        return getDownloadInDataStore(realm, url, false);
    }

    /**
     * The literal strings "null" and "undefined" count as a missing header. Example: `attachment;
     * filename="report.pdf"` gives "report.pdf". A value the pattern does not match is passed on
     * whole, and baseName keeps only its last path element.
     */
    private static String getFilename(String url, Headers headers) {
        String content = null;
        if (headers != null)
            content = headers.get("Content-Disposition");
        return baseName((content == null || content.equals("null") || content.equals("undefined"))
            ? Uri.parse(url).getLastPathSegment()
            : content.replaceAll("attachment; filename=\"?([^\"]*)\"?", "$1"));
    }

    /**
     * Keeps only the last path element, so "../x/y.jpg" becomes "y.jpg" and the name stays inside
     * the target directory; "", "." and ".." yield null.
     */
    private static String baseName(String name) {
        if (name == null)
            return null;
        String base = new File(name).getName();
        if (base.isEmpty() || base.equals(".") || base.equals(".."))
            return null;
        return base;
    }

    /**
     * Writes the body into the internal downloads directory, records a DownloadData marked as a
     * wallpaper, then emits the file once and completes. Any exception goes to onError.
     */
    private static Observable<File> saveWallpaper(final Response<ResponseBody> response, final String url) {
        return Observable.create(subscriber -> {
            try {
                // There's a chance the filename doesn't exist
                String filename = getFilename(url, response.headers());
                // Throwing here sends a missing name through the same onError path as an I/O
                // failure.
                if (filename == null || filename.isEmpty())
                    throw new NullPointerException();
                File output = new File(getInternalDownloadDir(), filename);

                // Both ends are closed even when the copy fails.
                try (BufferedSink sink = Okio.buffer(Okio.sink(output));
                     BufferedSource source = response.body().source()) {
                    sink.writeAll(source);
                }

                Log.d("just wrote wallpaper [%s]", output.getAbsolutePath());

                // The Realm instance is closed by try-with-resources once the row is copied.
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.executeTransaction(transaction ->
                        transaction.copyToRealm(new DownloadData(url, output, true)));
                }
                subscriber.onNext(output);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }

    /**
     * Emits Progress from OkHttp's callback thread. With LATEST backpressure a slow consumer sees
     * only the newest progress. Unsubscribing cancels the HTTP call unless the file has already
     * been renamed.
     */
    public static Observable<Progress> downloadFile(DownloadStatus downloadStatus, final String url) {
        return Observable.<Progress>create(progressEmitter -> {
                    // Resetting the flag lets the cancellation handler cancel a new run on a
                    // reused status.
                    downloadStatus.setFinished(false);

                    final Request.Builder builder = new Request.Builder().url(url);
                    final long partialFileSize = downloadStatus.getPartialFileSize();
                    // Example: a 1000-byte part file sends "bytes=1000-" to ask only for the rest.
                    if (partialFileSize > 0)
                        builder.addHeader("range", "bytes=" + partialFileSize + "-");

                    Request request = builder.build();
                    final Call call = FeedApplication.getMainComponent().okHttpClient().newCall(request);
                    call.enqueue(new okhttp3.Callback() {

                        final static long BUFFER_SIZE = 2048L;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            progressEmitter.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, okhttp3.Response response) throws IOException {
                            Log.d("OnResponse called [%s] partialFileSize [%s]", response.code(), partialFileSize);

                            // A name taken from the headers replaces the one from the URL, so the
                            // final renamed file may differ from the URL's last segment.
                            downloadStatus.setFilename(getFilename(url, response.headers()));

                            // Any status of 400 or above closes the response and fails with an
                            // IOException; nothing is written.
                            if (response.code() >= 400) {
                                response.close();
                                progressEmitter.onError(new IOException());
                                return;
                            }

                            final BufferedSink sink;
                            // 206 means the partial content
                            final boolean appending = partialFileSize > 0 && response.code() == 206;
                            if (appending) {
                                sink = Okio.buffer(Okio.appendingSink(downloadStatus.getPartialFile()));
                            } else {
                                sink = Okio.buffer(Okio.sink(downloadStatus.getPartialFile()));
                            }

                            // Only an appended file keeps its earlier bytes in the count; any other
                            // answer starts it again from zero.
                            long totalReadBytes = appending ? partialFileSize : 0;

                            try {
                                // Example: a 1000-byte part file and a 206 body of 4000 bytes give
                                // a total of 5000.
                                long contentLength = totalReadBytes + response.body().contentLength();
                                Log.d("partialFileSize [%s] contentLength [%s]", partialFileSize, contentLength);

                                long toRead = BUFFER_SIZE;
                                long read = 0;
                                // Each pass reads at most 2048 bytes into the sink's buffer and
                                // flushes them to disk before progress is emitted, so the part
                                // file always holds the reported bytes.
                                while ((read =
                                        response.body().source().read(sink.buffer(), toRead)) != -1) {
                                    totalReadBytes += read;
                                    sink.flush();
                                    progressEmitter.onNext(new Progress(totalReadBytes, contentLength));
                                }

                                Log.d("finished all bytes");
                                sink.writeAll(response.body().source());
                                sink.close();
                                response.body().close();

                                // The rename happens only after the sink is closed, so the final
                                // file is complete.
                                downloadStatus.setFinished(true);

                                progressEmitter.onCompleted();
                            } catch (Exception e) {
                                Log.d("totalRead [%s]", totalReadBytes);
                                sink.close();
                                response.body().close();
                                progressEmitter.onError(e);
                            }
                        }
                    });
                    // Runs on unsubscribe; once the download has finished there is no call left to
                    // cancel.
                    progressEmitter.setCancellation(() -> {
                        Log.i("downloadFile: Download cancelled? isFinished [%s]", downloadStatus.isFinished());
                        if (!downloadStatus.isFinished())
                            call.cancel();
                    });
                }, Emitter.BackpressureMode.LATEST)
            .unsubscribeOn(Schedulers.io())
            .onBackpressureLatest();
    }

    /**
     * Creates app-private files/downloads on first use; wallpapers are saved here.
     */
    private static String getInternalDownloadDir() {
        String downloadsDir = FeedApplication.getContext().getFilesDir().getAbsolutePath() +
                                    File.separator + "downloads";
        File downloadsDirFile = new File(downloadsDir);
        if (!downloadsDirFile.exists())
            downloadsDirFile.mkdirs();
        return downloadsDir;
    }

    /**
     * Both partial and finished downloads from downloadFile live directly in the public Downloads
     * directory.
     */
    private static String getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
    }
}

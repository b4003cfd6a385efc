/*
 * Starts an image download: Companion.download picks a millisecond-timestamped .png path in the
 * download directory, creating the directory if needed, and enqueues an OkHttp GET whose
 * DownloadCallback writes the file and notifies the listener.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import tai.mengzhu.circle.App;

public final class ImageSaver {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void download(Activity activity, String sourceUrl, DownloadListener listener) {
            File dir = new File(App.getContext().getDownloadPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = "/" + System.currentTimeMillis() + ".png";
            String path = dir.getPath() + fileName;
            File file = new File(path);
            // If a file with that name already exists, the listener receives the path right away
            // and no request is made.
            if (file.exists()) {
                activity.runOnUiThread(() -> listener.onSuccess(path));

            } else {
                Request request = new Request.Builder().url(sourceUrl).build();
                new OkHttpClient().newCall(request).enqueue(new DownloadCallback(listener, path, activity));
            }
        }
    }
}

/*
 * Handles the result of an OkHttp download request by streaming the response body into the file at
 * path and reporting back through DownloadListener. ImageSaver creates it with a target path.
 * Success, HTTP errors and I/O failures all post their listener call to the activity's UI thread,
 * and failures also show a toast.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tai.mengzhu.circle.App;

public final class DownloadCallback implements Callback {
    final Activity activity;
    final DownloadListener listener;
    final String path;

    /**
     * Package-private, so instances are created only within this package, as ImageSaver does.
     */
    DownloadCallback(DownloadListener listener, String path, Activity activity) {
        this.listener = listener;
        this.path = path;
        this.activity = activity;
    }

    /**
     * OkHttp calls this off the main thread when no response arrives, hence runOnUiThread for both
     * the listener and the toast.
     */
    public void onFailure(Call call, IOException e) {
        this.activity.runOnUiThread(() -> {
            listener.onFailed();
            Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
        });
    }

    public void onResponse(Call call, Response response) {
        byte[] buffer = new byte[2048];
        File file = new File(this.path);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                inputStream = body.byteStream();
            }
            // An error status such as 404 is a failed download, not an image.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The output file is opened only after the status check, so an error status never
            // creates a file.
            fileOutputStream = new FileOutputStream(file);
            // Each read's byte count is written out; when read returns -1 the stream has ended,
            // the file is flushed and success is posted with the path.
            while (true) {
                Integer num = null;
                if (inputStream != null) {
                    num = inputStream.read(buffer);
                }
                int length = 0;
                if (num != null) {
                    length = num;
                }
                if (num == null || num != -1) {
                    fileOutputStream.write(buffer, 0, length);
                } else {
                    fileOutputStream.flush();
                    this.activity.runOnUiThread(() -> listener.onSuccess(path));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.runOnUiThread(() -> {
                listener.onFailed();
                Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show();
            });
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

package tai.mengzhu.circle.data;

/**
 * Told on the UI thread how an image download ended.
 */
public interface DownloadListener {
    void onSuccess(String path);

    void onFailed();
}

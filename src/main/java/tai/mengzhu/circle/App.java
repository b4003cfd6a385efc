package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import tai.mengzhu.circle.data.NetworkInitializer;

/**
 * The application; keeps the running instance for code that has no Context at hand.
 */
public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        NetworkInitializer.initNetwork(this);
    }

    /**
     * The app's own download folder on external storage, where saved images go.
     */
    public String getDownloadPath() {
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }
}

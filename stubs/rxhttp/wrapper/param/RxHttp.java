// Stand-in for the RxHttp library, which no registry here serves: it keeps the client and the
// debug flags that the app hands it.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean segmentPrint;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugMode, boolean segmentPrintMode) {
        debug = debugMode;
        segmentPrint = segmentPrintMode;
    }
}

// Stand-in for the RxHttp library, which no registry here serves: the cache mode the app picks.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}

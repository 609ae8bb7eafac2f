package me.garsavio.GarsavioDoctorClient.Base;

import android.content.Context;

import me.garsavio.Common.Network.WebOperation;

/**
 * GET of one page of a CommonListFragment; the host parses the answer with the request's params.
 * The cache flags and duration are kept for callers; responses are not cached here.
 */
class ListDataOperation extends WebOperation {
    final CommonListFragment host;
    final boolean cacheOutput;
    final boolean useCache;
    final int cacheSeconds;
    final String url;
    final Class<?> itemClass;
    final Object params;

    ListDataOperation(CommonListFragment host, boolean cacheOutput, boolean useCache, int cacheSeconds,
            String url, Class<?> itemClass, OperationCallback callback, Object params) {
        super(callback);
        this.host = host;
        this.cacheOutput = cacheOutput;
        this.useCache = useCache;
        this.cacheSeconds = cacheSeconds;
        this.url = url;
        this.itemClass = itemClass;
        this.params = params;
    }

    @Override
    public String buildUrlQuery() {
        return url;
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        return host.parseResponseString(responseString, params);
    }
}

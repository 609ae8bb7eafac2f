/*
 * Ties one page request to its CommonListFragment. The fragment, the request params and the cache
 * settings travel with the operation, so parsing can be done with the same request's values.
 */
package me.garsavio.GarsavioDoctorClient.Base;

import android.content.Context;

import me.garsavio.Common.Network.ListWebOperation;

/**
 * GET of one page of a CommonListFragment; the host parses the answer with the request's params;
 * when the host gives no parse of its own (null), the answer is read as a list of itemClass.
 * The cache flags and duration are kept for callers; responses are not cached here.
 */
class ListDataOperation extends ListWebOperation {
    final CommonListFragment host;
    final boolean cacheOutput;
    final boolean useCache;
    final int cacheSeconds;
    final Object params;

    ListDataOperation(CommonListFragment host, boolean cacheOutput, boolean useCache, int cacheSeconds,
            String url, Class<?> itemClass, OperationCallback callback, Object params) {
        super(url, itemClass, callback);
        this.host = host;
        this.cacheOutput = cacheOutput;
        this.useCache = useCache;
        this.cacheSeconds = cacheSeconds;
        this.params = params;
    }

    @Override
    protected OperationResponse parseResponseString(Context ctx, String responseString) {
        // params is the object given at construction, so the host parses with this request's
        // values. Any non-null answer from the host is used as is.
        OperationResponse response = host.parseResponseString(responseString, params);
        return response != null ? response : super.parseResponseString(ctx, responseString);
    }
}

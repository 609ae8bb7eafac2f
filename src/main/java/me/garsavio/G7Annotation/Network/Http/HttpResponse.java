/*
 * A plain holder whose two public fields are set and read directly, with no accessors.
 */
package me.garsavio.G7Annotation.Network.Http;

import me.garsavio.Common.Network.HttpError;

/**
 * What an ActionListener gets: the request's error (never null; check hasError()) and the parsed
 * result object.
 */
public class HttpResponse {
    public HttpError mError;
    public Object mRetObject;
}

package apiserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the API server stand-in. A pattern is an exact path ("/api/x/"), a path with
 * {name} segments ("/api/problem/{id}/detail/"), or a prefix ending in "*" ("/media/*", the rest
 * goes to pathParams "*"). Patterns match with or without the trailing slash; any HTTP method.
 */
public class Router {

    public interface Handler {
        /** Returns a JSONObject / JSONArray (200 JSON) or a Reply. */
        Object handle(Request r) throws Exception;
    }

    private static class Route {
        final String[] segments;
        final boolean prefix;
        final Handler handler;

        Route(String pattern, Handler handler) {
            prefix = pattern.endsWith("*");
            segments = split(prefix ? pattern.substring(0, pattern.length() - 1) : pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void on(String pattern, Handler handler) {
        routes.add(new Route(pattern, handler));
    }

    /** The handler for path (exact routes before pattern routes), filling r.pathParams; or null. */
    Handler find(String path, Request r) {
        String[] parts = split(path);
        for (int pass = 0; pass < 2; pass++) {
            for (Route route : routes) {
                boolean exact = !route.prefix && route.segments.length == parts.length
                        && String.join("/", route.segments).indexOf('{') < 0;
                if ((pass == 0) != exact) continue;
                if (matches(route, parts, r)) return route.handler;
            }
        }
        return null;
    }

    private static boolean matches(Route route, String[] parts, Request r) {
        if (route.prefix ? parts.length < route.segments.length : parts.length != route.segments.length) return false;
        List<String[]> params = new ArrayList<>();
        for (int i = 0; i < route.segments.length; i++) {
            String seg = route.segments[i];
            if (seg.startsWith("{") && seg.endsWith("}")) {
                params.add(new String[]{seg.substring(1, seg.length() - 1), parts[i]});
            } else if (!seg.equals(parts[i])) {
                return false;
            }
        }
        for (String[] p : params) r.pathParams.put(p[0], p[1]);
        if (route.prefix) {
            StringBuilder rest = new StringBuilder();
            for (int i = route.segments.length; i < parts.length; i++) {
                if (rest.length() > 0) rest.append('/');
                rest.append(parts[i]);
            }
            r.pathParams.put("*", rest.toString());
        }
        return true;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}

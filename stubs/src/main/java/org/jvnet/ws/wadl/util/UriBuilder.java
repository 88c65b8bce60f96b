/*
 * Stand-in for the wadl2java client runtime (no registry serves it): only the members the client
 * code calls.
 */
package org.jvnet.ws.wadl.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a URL from path segments holding {name} templates. The first segment normally is
 * "{host}:{port}", where host carries the scheme, so template values are put in literally.
 */
public class UriBuilder {

    private final List<String> segments = new ArrayList<String>();
    private final List<List<String>> matrixParams = new ArrayList<List<String>>();

    /**
     * Appends a segment and returns the (modifiable) list of matrix parameter names for it.
     */
    public List<String> addPathSegment(String segment) {
        segments.add(segment);
        List<String> matrix = new ArrayList<String>();
        matrixParams.add(matrix);
        return matrix;
    }

    /**
     * Joins the segments with a single '/', replaces each {name} by its value in
     * templateAndMatrixParameterValues and appends the non-null query parameters.
     */
    public String buildUri(Map<String, Object> templateAndMatrixParameterValues, Map<String, Object> queryParameterValues) {
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            String segment = fill(segments.get(i), templateAndMatrixParameterValues);
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/' && !segment.startsWith("/")) {
                url.append('/');
            } else if (url.length() > 0 && url.charAt(url.length() - 1) == '/' && segment.startsWith("/")) {
                segment = segment.substring(1);
            }
            url.append(segment);
            for (String name : matrixParams.get(i)) {
                Object value = templateAndMatrixParameterValues.get(name);
                if (value != null) {
                    url.append(';').append(name).append('=').append(value);
                }
            }
        }
        char sep = '?';
        if (queryParameterValues != null) {
            for (Map.Entry<String, Object> e : queryParameterValues.entrySet()) {
                if (e.getValue() != null) {
                    url.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue().toString()));
                    sep = '&';
                }
            }
        }
        return url.toString();
    }

    private static String fill(String segment, Map<String, Object> values) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < segment.length()) {
            int open = segment.indexOf('{', i);
            int close = open < 0 ? -1 : segment.indexOf('}', open);
            if (close < 0) {
                out.append(segment.substring(i));
                break;
            }
            out.append(segment, i, open);
            String name = segment.substring(open + 1, close);
            Object value = values == null ? null : values.get(name);
            if (value == null) {
                throw new IllegalArgumentException("No value for the URI template parameter {" + name + "}");
            }
            out.append(value);
            i = close + 1;
        }
        return out.toString();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

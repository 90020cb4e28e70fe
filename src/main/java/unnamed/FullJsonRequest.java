/*
 * RequestBuilder makes a POST request with an empty, ordered parameter map. send then encodes the
 * parameters as a form body, posts it to url and reads the whole answer as UTF-8 text. Every call
 * to send opens and closes its own connection. The fields are public, so url, method and params
 * can be changed between sends.
 */
package unnamed;

import android.content.Context;

import com.dream.photography.DslrCamera.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** A form request to the content server (field "data" carries the params as JSON text). */
public class FullJsonRequest {
    public static final String POST = "POST";

    public String url;
    public String method;
    public Map<String, String> params;

    /**
     * The content server's address: the "server_url" entry of the "settings" preferences, else the
     * string resource server_url.
     */
    public static String serverUrl(Context context) {
        // A saved preference lets the server address change without a rebuild; otherwise the
        // address built into the app's resources is used.
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
    }

    /** Sends the form and returns the answer's text; an HTTP error status throws IOException. */
    public String send() throws IOException {
        // Pairs go out in insertion order, because the map is a LinkedHashMap. For example, a = "x
        // y" and b = "1" become "a=x+y&b=1".
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each get 15 s; going past either limit ends in an
            // IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status outside 200–299 fails; for example 404 / 100 = 4, so it throws before any
            // body is read.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until the stream ends, collecting raw bytes.
                for (int n; (n = in.read(buffer)) > 0; ) answer.write(buffer, 0, n);
            }
            // The text is decoded only after every byte has arrived, so a multi-byte character
            // split across two chunks stays whole.
            return answer.toString("UTF-8");
        } finally {
            // The connection is released on the error paths as well.
            connection.disconnect();
        }
    }

    public static class RequestBuilder {
        public FullJsonRequest request = new FullJsonRequest();

        public RequestBuilder() {
            request.method = POST;
            request.params = new LinkedHashMap<>();
        }

        public RequestBuilder setUrl(String url) {
            request.url = url;
            return this;
        }

        public RequestBuilder setMethod(String method) {
            request.method = method;
            return this;
        }

        public RequestBuilder addParam(String key, String value) {
            // If a key is added again, its value is replaced but its place in the order is kept.
            request.params.put(key, value);
            return this;
        }

        /**
         * This returns the builder's own instance, so later builder calls still change a request
         * that has already been built.
         */
        public FullJsonRequest build() {
            return request;
        }
    }
}

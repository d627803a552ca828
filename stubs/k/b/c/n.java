// Stands in for Volley's Request: method, URL, listeners; n() headers and o() form parameters
// (overridable), sent as an application/x-www-form-urlencoded body. The fixed https://*.example
// hosts of the code are sent to the stand-in server named by the system property
// "standin.http.base" (for example http://127.0.0.1:8765, set by standin.StandInServer); with no
// such setting a request to them fails without touching the network.
package k.b.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public abstract class n<T> {
    public static final String BASE_PROPERTY = "standin.http.base";

    protected final int method;
    protected final String url;
    protected final p_2.a errorListener;
    private volatile boolean canceled;

    protected n(int method, String url, p_2.a errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public Map<String, String> n() {
        return new HashMap<>();
    }

    public Map<String, String> o() {
        return null;
    }

    /**
     * Nothing in this stub sets canceled and it has no cancel(), so this always gives false,
     * unlike Volley's Request, whose cancel() sets it.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /** The body of a successful answer as this request's result. */
    protected abstract T parse(byte[] body, String charset);

    protected abstract void deliverResponse(T response);

    protected void deliverError(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    /** The URL actually called: *.example hosts go to the stand-in server. */
    public static String target(String url) throws IOException {
        URL u = new URL(url);
        if (!u.getHost().endsWith(".example")) {
            return url;
        }
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("No stand-in server for " + u.getHost() + " (set " + BASE_PROPERTY + ")");
        }
        String file = u.getFile().isEmpty() ? "/" : u.getFile();
        return base.replaceAll("/+$", "") + file;
    }

    /** Runs the request on the calling (network) thread; gives the parsed result or throws. */
    T perform() throws t {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(target(url)).openConnection();
            // One attempt with 10-second timeouts and no retry, unlike Volley, whose default retry
            // policy starts at a 2500 ms timeout.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod(methodName());
            Map<String, String> headers = n();
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            byte[] body = body();
            if (body != null && (method == 1 || method == 2 || method == 7)) {
                if (headers == null || !headers.containsKey("Content-Type")) {
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                }
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] bytes = in == null ? new byte[0] : readAll(in);
            if (status < 200 || status > 299) {
                throw new t("HTTP " + status, status, null);
            }
            return parse(bytes, charset(c.getContentType()));
        } catch (IOException e) {
            throw new t(e.toString(), -1, e);
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private byte[] body() throws IOException {
        Map<String, String> params = o();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Codes follow Volley's Request.Method, but -1 and 7 get GET here, where Volley's HurlStack
     * sends POST or GET by body for -1 and PATCH for 7.
     */
    private String methodName() {
        switch (method) {
            case 1: return "POST";
            case 2: return "PUT";
            case 3: return "DELETE";
            case 4: return "HEAD";
            case 5: return "OPTIONS";
            case 6: return "TRACE";
            default: return "GET";
        }
    }

    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    return p.substring(8);
                }
            }
        }
        return "ISO-8859-1";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int r;
            while ((r = input.read(buf)) != -1) {
                out.write(buf, 0, r);
            }
            return out.toByteArray();
        }
    }
}

// Stands in for Volley's StringRequest (obfuscated h): the answer's body as text.
package k.b.c.v;

import java.io.UnsupportedEncodingException;

import k.b.c.p_2;

public class h extends k.b.c.n<String> {
    private final p_2.b listener;

    public h(int method, String url, p_2.b listener, p_2.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parse(byte[] body, String charset) {
        try {
            return new String(body, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}

/*
 * Request subclass that carries a lookup code. The constructor hands method, URL and both
 * listeners to the superclass and keeps the code. o() and n() each build a fresh single-entry map
 * on every call: one holds the code, the other a form-encoded content type.
 */
package k.d.a.a.licensing;

import java.util.HashMap;
import java.util.Map;

import k.b.c.p_2;
import k.b.c.v.h;

public final class LookupRequest extends h {

    public final String code;

    public LookupRequest(String code, String apiUrl, LookupTarget lookupTarget, int method, String url, p_2.b listener, p_2.a errorListener) {
        super(method, url, listener, errorListener);
        this.code = code;
    }

    @Override
    public Map<String, String> o() {
        // A new map is built on each call, so callers can change it without touching the stored
        // code.
        Map<String, String> out = new HashMap<>();
        // Passing the code parameter
        out.put("code", code);
        return out;
    }

    @Override
    public Map<String, String> n() {
        Map<String, String> out = new HashMap<>();
        // Indicating we are providing a url encoded content type
        out.put("Content-Type", "application/x-www-form-urlencoded");
        return out;
    }
}

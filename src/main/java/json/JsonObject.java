/*
 * Gives a raw HashMap a JSON object text form. toString and toJson both call serializeMap, which
 * writes the entries between braces in the map's iteration order, separated by commas.
 */
package json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import k.f.b.r.u.h;

/**
 * A HashMap that can serialize itself to Json.
 */
public class JsonObject extends HashMap implements Map, Jsonable {

	public static final long serialVersionUID = -503443796854799292L;

	/**
	 * Serialize hash map.
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public static String serializeMap(Map in) {

		StringBuffer out = new StringBuffer();

		boolean first = true;
		Iterator iter = in.entrySet().iterator();
		out.append('{');
		while (iter.hasNext()) {
			if (first) {
				first = false;
			} else {
				out.append(',');
			}
			Map.Entry entry = (Map.Entry) iter.next();
			// String.valueOf turns a null key into "null". The key text goes through h.u into out
			// between quotes, and the value, null included, is appended as h.H0 returns it.
			String key = String.valueOf(entry.getKey());
			Object value = entry.getValue();
			out.append('"');
			h.u(key, out);
			out.append('"').append(':').append(h.H0(value));
		}
		out.append('}');

		return out.toString();
	}

	@Override
	public String toString() {
		return serializeMap(this);
	}

	@Override
	public String toJson() {
		return serializeMap(this);
	}

}

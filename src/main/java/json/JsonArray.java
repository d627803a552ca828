/*
 * Gives a raw ArrayList a JSON array text form. toString and toJson both go through serializeList,
 * which writes "[", the elements separated by commas, and then "]".
 */
package json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k.f.b.r.u.h;

/**
 * An ArrayList that can serialize itself to Json.
 */
public class JsonArray extends ArrayList implements List, Jsonable {

	public static final long serialVersionUID = 3957988303675231981L;

	@Override
	public String toString() {
		return serializeList(this);
	}
	
	/**
	 * Serialize list.
	 * 
	 */
	@SuppressWarnings("rawtypes")
	public static String serializeList(List in) {
		Iterator iter = in.iterator();
		StringBuffer out = new StringBuffer();
		out.append('[');
		boolean first = true;
		while (iter.hasNext()) {
			if (first) {
				first = false;
			} else {
				out.append(',');
			}
			Object value = iter.next();
			// A null element is written as null. Any other element is appended as the string that
			// h.H0 returns for it.
			out.append(value == null ? "null" : h.H0(value));
		}
		out.append(']');
		return out.toString();
	}

	@Override
	public String toJson() {
		return serializeList(this);
	}

}

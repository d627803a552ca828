package billing.localdb;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase is stored as its two fields joined by '|'. For example, fields "x" and "y" become
 * "x|y".
 */
public final class PurchaseConverter {

    public final k.b.a.a.j_2 deserialize(String data) {
        p.m.b.d.d(data, "data");
        char[] delimiters = {'|'};
        p.m.b.d.d(data, "$this$split");
        p.m.b.d.d(delimiters, "delimiters");
        // Split the stored value at every '|' delimiter
        String delimiter = String.valueOf(delimiters[0]);
        int index = p.q.f.b(data, delimiter, 0, false);
        List list;
        if (index != -1) {
            ArrayList parts = new ArrayList<>(10);
            list = parts;
            int start = 0;
            do {
                parts.add(data.subSequence(start, index).toString());
                // The next search starts just past the delimiter. For "a|b": index 1, start 2,
                // final part "b".
                start = delimiter.length() + index;
                index = p.q.f.b(data, delimiter, start, false);
            } while (index != -1);
            // Text after the last delimiter is always added, so a trailing '|' gives an empty last
            // part.
            parts.add(data.subSequence(start, data.length()).toString());
        } else {
            list = k.f.b.r.u.h.X(data.toString());
        }
        // Only the first two parts are used; data without '|' has an empty signature. A '|' inside
        // the first field would be read as the delimiter.
        return new k.b.a.a.j_2((String) list.get(0),
                list.size() > 1 ? (String) list.get(1) : "");
    }

    public final String serialize(k.b.a.a.j_2 purchase) {
        p.m.b.d.d(purchase, "purchase");
        StringBuilder builder = new StringBuilder();
        builder.append(purchase.a);
        builder.append('|');
        builder.append(purchase.b);
        return builder.toString();
    }
}

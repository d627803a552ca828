// Stand-in for json-simple's JSONArray (obfuscated s.a.a.a): an ArrayList written as JSON text; d
// is toJSONString(list). The writing is the project's own json.JsonArray.
package s.a.a;

import java.util.List;

public class a extends json.JsonArray {

    public static String d(List list) {
        return serializeList(list);
    }
}

// Stand-in for json-simple's org.json.simple.JSONArray: an ArrayList written as JSON text
// (toJSONString(list)). The writing is the project's own json.JsonArray.
package org.json.simple;

import java.util.List;

public class JSONArray extends json.JsonArray {

    public static String toJSONString(List list) {
        return serializeList(list);
    }
}

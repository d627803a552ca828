// Stand-in for json-simple's org.json.simple.JSONObject: a HashMap written as JSON text by the
// project's own json.JsonObject.
package org.json.simple;

public class JSONObject extends json.JsonObject {
}

// Stand-in for json-simple's JSONObject (obfuscated s.a.a.c): a HashMap written as JSON text by the
// project's own json.JsonObject.
package s.a.a;

public class c extends json.JsonObject {
}

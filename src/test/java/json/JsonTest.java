package json;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class JsonTest {

  // README "Libraries": maps and lists written as JSON text
  @Test
  public void nestedMapAndListAreWrittenAsJson() {
    JsonArray items = new JsonArray();
    items.add("milk");
    items.add(2);
    items.add(1.5);
    items.add(null);
    items.add(Double.NaN);
    JsonObject list = new JsonObject();
    list.put("items", items);
    JsonObject outer = new JsonObject();
    outer.put("list", list);

    assertEquals("{\"list\":{\"items\":[\"milk\",2,1.5,null,null]}}", outer.toJson());
    assertEquals(outer.toJson(), outer.toString());

    // the backup writer's json-simple names run on the same code
    List<Object> holder = new org.json.simple.JSONArray();
    org.json.simple.JSONObject file = new org.json.simple.JSONObject();
    file.put("name", "b.json");
    holder.add(file);
    assertEquals("[{\"name\":\"b.json\"}]", org.json.simple.JSONArray.toJSONString((ArrayList) holder));
  }

  @Test
  public void quotesAndControlCharactersAreEscaped() {
    JsonObject object = new JsonObject();
    object.put("say \"hi\"", "a\\b/c\n\t\r\b\f\u0001");

    assertEquals("{\"say \\\"hi\\\"\":\"a\\\\b\\/c\\n\\t\\r\\b\\f\\u0001\"}", object.toJson());
    assertEquals("[\"\\u001F\"]", JsonArray.serializeList(List.of("\u001f")));
  }
}

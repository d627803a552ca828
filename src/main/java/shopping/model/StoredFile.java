package shopping.model;

import java.util.HashMap;
import java.util.Map;

/**
 * a class that depicts a stored file record
 */

public class StoredFile {

    public String gid; //reference
    public String user_gid;//user reference
    public String filePath;
    public String name;
    public long insert_date; //registration time
    public long last_update;


    /**
     * Builds an org.json.simple.JSONObject holding the same six keys that toMap uses.
     */
    public org.json.simple.JSONObject getJSON() {

        org.json.simple.JSONObject object = new org.json.simple.JSONObject();
        object.put("gid", gid);
        object.put("user_gid", user_gid);
        object.put("filePath", filePath);
        object.put("name", name);
        object.put("insert_date", insert_date);
        object.put("last_update", last_update);

        return object;

    }

    /**
     * Same six keys as getJSON, in a plain map. String fields may be null and are put as they are.
     */
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();

        result.put("gid", gid);
        result.put("user_gid", user_gid);
        result.put("filePath", filePath);
        result.put("name", name);
        result.put("insert_date", insert_date);
        result.put("last_update", last_update);

        return result;


    }

}

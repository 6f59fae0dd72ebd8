/*
 * Part of the replacement of the lift cloud's servers, which can't be had (see LiftCloud): the records that the
 * user host, the elevator host and Qiniu storage keep. Loaded at start from stubs/server/seed.json and held in
 * memory; each record is a JSON object whose fields are named as the app's beans name theirs.
 */
package com.beldera.lift.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CloudStore {

    /** table name -> records, as in the seed */
    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Qiniu bucket: key -> content */
    final Map<String, byte[]> files = new HashMap<>();
    /** account -> captcha code last drawn for it */
    final Map<String, String> captchas = new HashMap<>();
    /** login token -> userId */
    final Map<String, Long> sessions = new HashMap<>();

    static CloudStore load(Reader seed) {
        CloudStore db = new CloudStore();
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                db.tables.put(e.getKey(), rows);
            }
        }
        if (root.has("files")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("files").entrySet()) {
                db.files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
            }
        }
        return db;
    }

    List<JsonObject> t(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** first record of the table whose field has this value (compared as text), or null */
    JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        for (JsonObject row : t(table)) {
            if (String.valueOf(value).equals(str(row, field))) return row;
        }
        return null;
    }

    List<JsonObject> all(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        if (value == null) return out;
        for (JsonObject row : t(table)) {
            if (String.valueOf(value).equals(str(row, field))) out.add(row);
        }
        return out;
    }

    /** stores a new record under the next free id and returns it */
    JsonObject insert(String table, String idField, JsonObject row) {
        long next = 1;
        for (JsonObject r : t(table)) {
            Long id = lng(r, idField);
            if (id != null && id >= next) next = id + 1;
        }
        row.addProperty(idField, next);
        t(table).add(row);
        return row;
    }

    /** copies the given plain fields (not nested records, which are joined at answer time) onto the stored record */
    static void merge(JsonObject stored, JsonObject changes, String... keep) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull() || v.isJsonObject() || isKept(e.getKey(), keep)) continue;
            stored.add(e.getKey(), v.deepCopy());
        }
    }

    private static boolean isKept(String key, String[] keep) {
        for (String k : keep) {
            if (k.equals(key)) return true;
        }
        return false;
    }

    static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    static Long lng(JsonObject o, String field) {
        String v = str(o, field);
        if (v == null || v.isEmpty()) return null;
        try {
            return new java.math.BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static List<Long> longs(JsonObject o, String field) {
        List<Long> out = new ArrayList<>();
        JsonElement v = o == null ? null : o.get(field);
        if (v != null && v.isJsonArray()) {
            for (JsonElement x : (JsonArray) v) {
                if (x.isJsonPrimitive()) out.add(x.getAsLong());
            }
        }
        return out;
    }
}

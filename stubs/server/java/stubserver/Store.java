package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's in-memory store (part of stubs/server, see StubServer): named collections of
 * JSON records, seeded from data.json, plus the codes that sendCode issued and the uploaded files.
 * Tests read it through StubServer.store() to check what a job left behind.
 */
public final class Store {

    final JSONObject db;
    /** mobile -> the last verification code sendCode issued for it */
    public final Map<String, String> codes = new HashMap<>();
    /** uploaded files by name, served under /upload/name */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** every token issued (the seeded ones and each login's): token -> the user or shop record it names */
    final Map<String, JSONObject> tokens = new HashMap<>();
    private int seq;

    Store(File data) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
        for (String coll : new String[]{"users", "shops"}) {
            for (Object o : rows(coll)) {
                String t = ((JSONObject) o).getString("token");
                if (t != null && !t.isEmpty()) {
                    tokens.put(t, (JSONObject) o);
                }
            }
        }
    }

    /** gives the user or shop record a fresh token; earlier tokens stay valid */
    String login(JSONObject who) {
        String t = Long.toHexString(Double.doubleToLongBits(Math.random())) + Integer.toHexString(++seq);
        who.put("token", t);
        tokens.put(t, who);
        return t;
    }

    /** every record of a collection, in order (the live array: changes to it change the store) */
    public JSONArray rows(String coll) {
        JSONArray a = db.getJSONArray(coll);
        if (a == null) {
            a = new JSONArray();
            db.put(coll, a);
        }
        return a;
    }

    /** the records whose fields equal the given key/value pairs */
    public List<JSONObject> where(String coll, Object... kv) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows(coll)) {
            JSONObject r = (JSONObject) o;
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2) {
                ok = eq(r.get((String) kv[i]), kv[i + 1]);
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** the first record matching the key/value pairs, or null */
    public JSONObject one(String coll, Object... kv) {
        List<JSONObject> l = where(coll, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** a record that must exist */
    JSONObject get(String coll, Object... kv) {
        JSONObject r = one(coll, kv);
        if (r == null) {
            throw new StubServer.Fail("记录不存在");
        }
        return r;
    }

    /** adds a record under the next free id of idKey */
    JSONObject add(String coll, String idKey, JSONObject r) {
        int max = 0;
        for (Object o : rows(coll)) {
            max = Math.max(max, ((JSONObject) o).getIntValue(idKey));
        }
        JSONObject rec = new JSONObject(true);
        rec.put(idKey, max + 1);
        rec.putAll(r);
        rows(coll).add(rec);
        return rec;
    }

    /** removes the matching records and answers how many went */
    int del(String coll, Object... kv) {
        List<JSONObject> l = where(coll, kv);
        rows(coll).removeAll(l);
        return l.size();
    }

    /** a single settings object of data.json's "misc" (live: a test may change what the server publishes) */
    public JSONObject misc(String key) {
        return db.getJSONObject("misc").getJSONObject(key);
    }

    String keep(byte[] bytes) {
        String name = (files.size() + 1) + ext(bytes);
        files.put(name, bytes);
        return name;
    }

    private static String ext(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return ".png";
        }
        if (d.length > 8 && d[4] == 'f' && d[5] == 't' && d[6] == 'y' && d[7] == 'p') {
            return ".mp4";
        }
        return ".jpg";
    }

    String orderno() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean eq(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim())) == 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    static BigDecimal money(Object v) {
        try {
            return v == null || v.toString().trim().isEmpty() ? BigDecimal.ZERO
                    : new BigDecimal(v.toString().trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("金额格式不正确");
        }
    }

    /** a shallow copy, so that an answer can carry extra fields without changing the store */
    static JSONObject copy(JSONObject r) {
        JSONObject c = new JSONObject(true);
        if (r != null) {
            c.putAll(r);
        }
        return c;
    }
}

// Stands in for the app's backend (the real one can't be had): tiny JSON helpers of the replacement server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** obj("status","1","data",x): an ordered map from key/value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** {"status": s} plus more pairs. */
    public static Map<String, Object> status(Object s, Object... kv) {
        Map<String, Object> m = obj(kv);
        Map<String, Object> r = obj("status", String.valueOf(s));
        r.putAll(m);
        return r;
    }
}

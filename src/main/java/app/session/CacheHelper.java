package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept as JSON in the SharedPreferences file named at init.
 */
public class CacheHelper {
    public static SharedPreferences preferences;
    public static final Gson gson = new Gson();

    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Never null: an absent key gives an empty list. */
    public static <T> List<T> getList(String key, Class<T> cls) {
        // init must run first; preferences is null until then.
        String json = preferences.getString(key, null);
        // The element type is rebuilt at run time, since List<T> loses T.
        List<T> list = json == null ? null : gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        // A stored JSON null also comes back as an empty list.
        return list == null ? new ArrayList<T>() : list;
    }

    public static void saveList(String key, List<?> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}

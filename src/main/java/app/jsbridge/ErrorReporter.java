/*
 * Puts the given error text into a new map under the key "error".
 */
package app.jsbridge;

import java.util.HashMap;
import java.util.Map;

public class ErrorReporter {
    public static void reportError(String method, String url, String err){
        Map params = new HashMap();
        params.put("error", err);
    }
}

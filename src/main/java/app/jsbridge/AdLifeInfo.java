package app.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of an ad shown for the page, sent back as {"lifeCode":n}.
 */
public class AdLifeInfo {
    public int lifeCode;

    public void setLifeCode(int lifeCode) {
        this.lifeCode = lifeCode;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // The name is a non-null literal, so put cannot fail; the catch only satisfies the
            // checked exception.
            json.put("lifeCode", lifeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

// Stand-in for lib.authsign.client.api.AlipaySignClient (the Alipay agreement-sign client, not served; it needs
// the Alipay app). Billing stand-in: nothing is signed; the callback hears code 6001 (not signed) at once.
package lib.authsign.client.api;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class AlipaySignClient {

    public enum SignType {
        Deduct
    }

    public interface SignCallback {
        void onSignResult(int code, String message, Bundle bundle);
    }

    public AlipaySignClient(Activity activity) {
    }

    public void sign(String scheme, SignType type, Map<String, String> params, SignCallback callback, boolean showLoading) {
        callback.onSignResult(6001, "未签约", new Bundle());
    }
}

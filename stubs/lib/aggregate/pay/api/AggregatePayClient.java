// Stand-in for lib.aggregate.pay.api.AggregatePayClient (the aggregate-pay client, not served; it hands the order
// to a pay app that isn't here). Billing stand-in: nothing is paid; the order stays unpaid on the server, which
// is what the app's status query then reads.
package lib.aggregate.pay.api;

import android.app.Activity;
import android.util.Log;

public class AggregatePayClient {

    public static AggregatePayClient from(Activity activity) {
        return new AggregatePayClient();
    }

    public void pay(AggregatePayRequest request) {
        Log.i("AggregatePayClient", "no pay app here: order left unpaid, payType=" + request.payType);
    }
}

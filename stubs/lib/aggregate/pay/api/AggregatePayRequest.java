// Stand-in for lib.aggregate.pay.api.AggregatePayRequest (the aggregate-pay client, not served): the channel
// code ("01" WeChat, "04" Alipay as the app sends them) and the pay order it got from the app's server.
package lib.aggregate.pay.api;

public class AggregatePayRequest {
    public String payType;
    public String payInfo;
}

package lib.family.core.pay.view;

import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.PayOrderBean;
import com.qualezo.family.bean.PayStatusBean;

import app.mvp.ViewContract;

/**
 * The purchase screen, as VipPresenter reports to it.
 */
public interface PayView extends ViewContract {
    /** type: the channel the order was asked for (wx_pay, aliPay, alipay_subscribe). */
    void onPayOrder(PayOrderBean bean, String type);

    /**
     * The bean still carries the server's error code and message; the view checks them itself.
     */
    void onBindResult(BaseBean<?> bean);

    /** status 2 = paid. */
    void onPayStatus(PayStatusBean bean);
}

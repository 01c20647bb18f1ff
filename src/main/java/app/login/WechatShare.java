package app.login;

import android.app.Activity;

import com.qualezo.family.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page to a WeChat chat through the app's WeChat API (App.wxApi).
 */
public class WechatShare {
    public static final WechatShare instance = new WechatShare();

    public void shareWebpage(Activity activity, String url, String title, String description) {
        // Checked first; without WeChat nothing is sent.
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils2.showLongToastLarge("未安装微信客户端！");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each share's transaction differ, unless two fall in one millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Session scene: sent to a chat, not to the timeline or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        App.wxApi.sendReq(req);
    }
}

/*
 * Copies every outgoing request and adds fixed app id, version, platform and error-message-type
 * headers. It also adds a channel name looked up from the application context and the current
 * session token, then passes the request on.
 */
package app.network;

import com.qualezo.family.App;

import app.login.AppUtils;
import app.session.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String FA_ID = "app-id";
    private static final String FA_TOKEN = "token";
    private static final String FA_PLATFORM = "platform";
    private static final String FA_CHANNEL = "channel";
    private static final String FA_PACKAGE_VERSION = "package-version";
    private static final String FA_ERRMSG_TYPE = "errmsg-type";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // addHeader appends rather than replaces. The token is read anew for each request, so
        // whatever the session holds at that moment is sent.
        Request.Builder requestBuilder = original.newBuilder()
                .addHeader(FA_ID, "51")
                .addHeader(FA_PACKAGE_VERSION, "1.6.1")
                .addHeader(FA_PLATFORM, "android")
                .addHeader(FA_CHANNEL, AppUtils.getChannelName(App.appContext))
                .addHeader(FA_TOKEN, UserSession.getToken()).addHeader(FA_ERRMSG_TYPE, "normal");
        return chain.proceed(requestBuilder.build());
    }
}

// Part of the stand-in for the app's API server (see FamilyServer): sign-in by SMS code, sign-out,
// VIP state, guardian code, the upload of families added while signed out, and the user's coupon.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserEndpoints implements FamilyServer.Endpoints {

    @Override
    public void register(FamilyServer server) {
        Store store = server.store;

        // GET mobile -> sends (logs) a 6-digit code
        server.on("/api/v1/user/code", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Reply.error(1, "手机号格式不正确");
            }
            String code = String.format("%06d", store.random.nextInt(1000000));
            store.smsCodes.put(mobile, code);
            FamilyServer.log("SMS code for " + mobile + ": " + code);
            return Reply.ok("");
        });

        // POST mobile, code -> UserInfoBean with a new token
        server.on("/api/v1/user/login", request -> {
            String mobile = request.param("mobile");
            String sent = mobile == null ? null : store.smsCodes.get(mobile);
            if (sent == null) {
                return Reply.error(1, "请先获取验证码");
            }
            if (!sent.equals(request.param("code"))) {
                return Reply.error(1, "验证码错误");
            }
            store.smsCodes.remove(mobile);
            Store.User user = store.user(mobile);
            store.signIn(user);
            return Reply.ok(user.info());
        });

        // POST loginToken of the one-tap SDK: no carrier here to tell the number
        server.on("/api/v1/help/j-push-login", request -> Reply.error(1, "一键登录不可用，请使用验证码登录"));

        server.signedIn("/api/v1/user/logout", (request, user) -> {
            store.signOut(user);
            return Reply.ok("");
        });

        server.signedIn("/api/v1/help/get-vip-user", (request, user) -> {
            Map<String, Object> vip = new LinkedHashMap<>();
            boolean current = user.isVip == 1 && (user.vipEndTime == null || user.vipEndTime.compareTo(Store.now()) > 0);
            vip.put("is_vip", current ? 1 : 0);
            vip.put("vip_end_time", user.vipEndTime);
            return Reply.ok(vip);
        });

        server.signedIn("/api/v1/help/guardian_code", (request, user) -> {
            return Reply.ok(addFamilyResult(2, "", user.guardianCode));
        });

        // POST datas: JSON array of CacheFamilyBean
        server.signedIn("/api/v1/help/add-family-batch", (request, user) -> {
            JsonArray families = JsonParser.parseString(request.param("datas")).getAsJsonArray();
            for (JsonElement element : families) {
                JsonObject family = element.getAsJsonObject();
                String addType = string(family, "addType");
                store.addLink(user.mobile, string(family, "family_mobile"), string(family, "family_name"),
                        string(family, "my_identity"), addType != null && addType.matches("\\d+") ? Integer.parseInt(addType) : 0,
                        string(family, "content"));
            }
            return Reply.ok(addFamilyResult(2, "添加成功", user.guardianCode));
        });

        // GET lookType -> DisCountBean: the user's coupon with the most time left (count 0: none)
        server.signedIn("/api/v1/voice/my-coupon", (request, user) -> {
            Map<String, Object> discount = new LinkedHashMap<>();
            Store.Coupon best = null;
            for (Store.Coupon coupon : store.coupons.values()) {
                if (coupon.userId.equals(user.id) && coupon.count > 0 && (best == null || coupon.expireMillis > best.expireMillis)) {
                    best = coupon;
                }
            }
            long left = best == null ? 0 : Math.max(0, (best.expireMillis - System.currentTimeMillis()) / 1000);
            discount.put("id", best == null ? null : best.id);
            discount.put("user_id", user.id);
            discount.put("count", best == null ? 0 : best.count);
            discount.put("discount", best == null ? 0 : best.discount);
            discount.put("create_time", best == null ? null : best.createTime);
            discount.put("expire", best == null ? null : best.expire);
            discount.put("remain_expire", left);
            return Reply.ok(discount);
        });
    }

    public static Map<String, Object> addFamilyResult(int status, String msg, String guardianCode) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("msg", msg);
        result.put("guardian_code", guardianCode);
        return result;
    }

    public static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}

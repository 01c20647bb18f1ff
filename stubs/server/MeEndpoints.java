// Part of the stand-in for the app's API server (see FamilyServer): the 我的 tab's account calls —
// the published app version, image upload, profile change, refund request and account closing.
package server;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeEndpoints implements FamilyServer.Endpoints {

    /** A file sent to upload-img, kept under the path the answer gives. */
    public static class Upload {
        public String path;
        public String userId;
        public String filename;
        public byte[] bytes;
    }

    /** A refund request (refund-apply). */
    public static class Refund {
        public String userId;
        public String picture;
        public String reason;
        public String describe;
        public String createTime;
    }

    @Override
    public void register(FamilyServer server) {
        Store store = server.store;

        // GET VersionCode (the app's version name), return_null_type -> VersionBean; the latest published
        // version, or version code 0 (nothing newer) while none is published
        server.on("/api/v1/help/get_versions", request -> {
            List<Map<String, Object>> versions = store.table("versions");
            Map<String, Object> value = versions.isEmpty() ? new LinkedHashMap<>() : versions.get(versions.size() - 1);
            if (versions.isEmpty()) {
                value.put("VersionCode", 0);
                value.put("VersionName", request.param("VersionCode"));
                value.put("UpdateStatus", 0);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("status", "1");
            bean.put("value", value);
            return Reply.ok(bean);
        });

        // POST multipart part "pic" (the file), type -> the path the file is kept under
        server.signedIn("/api/v1/help/upload-img", (request, user) -> {
            Request.Part part = request.files.get("pic");
            if (part == null || part.bytes.length == 0) {
                return Reply.error(1, "请选择图片");
            }
            Upload upload = new Upload();
            upload.userId = user.id;
            upload.filename = part.filename;
            upload.bytes = part.bytes;
            upload.path = "upload/" + request.intParam("type", 1) + "/" + store.nextId() + "_" + part.filename;
            store.<Upload>table("uploads").add(upload);
            return Reply.ok(upload.path);
        });

        // POST token, user_nickname or user_avatar -> UpdateUserInfoBean
        server.signedIn("/api/v1/help/update-user-info", (request, user) -> {
            String nickname = request.param("user_nickname");
            String avatar = request.param("user_avatar");
            if (nickname != null) {
                if (nickname.trim().isEmpty() || nickname.length() > 12) {
                    return Reply.error(1, "昵称需为1到12个字");
                }
                user.nickname = nickname;
            } else if (avatar != null && !avatar.isEmpty()) {
                user.avatar = avatar;
            } else {
                return Reply.error(1, "没有要修改的内容");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("user_nickname", user.nickname);
            bean.put("user_avatar", user.avatar);
            bean.put("update_time", (int) (System.currentTimeMillis() / 1000));
            return Reply.ok(bean);
        });

        // GET token, picture, type ("look": the status only), refund_reason, describe -> RefundAppayBean
        // (status 1: a refund was asked for, 0: none)
        server.signedIn("/api/v1/help/refund-apply", (request, user) -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            if (!"look".equals(request.param("type"))) {
                String reason = request.param("refund_reason");
                if (reason == null || reason.trim().length() < 30) {
                    return Reply.error(1, "退款原因不能少于30个字");
                }
                if (request.param("picture") == null || request.param("picture").isEmpty()) {
                    return Reply.error(1, "请上传支付截图");
                }
                Refund refund = new Refund();
                refund.userId = user.id;
                refund.picture = request.param("picture");
                refund.reason = reason;
                refund.describe = request.param("describe");
                refund.createTime = Store.now();
                store.<Refund>table("refunds").add(refund);
            }
            bean.put("status", refundOf(store, user) == null ? 0 : 1);
            return Reply.ok(bean);
        });

        // POST token -> "1" when the account's closing was asked for before, else "0"
        server.signedIn("/api/v1/help/close_account_status", (request, user) -> {
            return Reply.ok(store.<String>table("closedAccounts").contains(user.mobile) ? "1" : "0");
        });

        // POST token -> the closing is recorded and the user signed out
        server.signedIn("/api/v1/help/close_account", (request, user) -> {
            List<String> closed = store.table("closedAccounts");
            if (!closed.contains(user.mobile)) {
                closed.add(user.mobile);
            }
            store.signOut(user);
            return Reply.ok("");
        });
    }

    public static Refund refundOf(Store store, Store.User user) {
        for (Refund refund : store.<Refund>table("refunds")) {
            if (refund.userId.equals(user.id)) {
                return refund;
            }
        }
        return null;
    }

    // ---- calls for tests only (no HTTP path reaches them) ----

    /**
     * Publishes a new app version: get_versions answers it from now on, and its APK is served at
     * /download/family_<versionCode>.apk. UpdateStatus 1: an update that may be skipped; forced: 2 (the
     * dialog cannot be closed), as UpgradeHelper reads it (any status but 1 is forced).
     */
    public static void publishVersion(FamilyServer server, int versionCode, String versionName, String modifyContent, boolean forced, byte[] apk) throws Exception {
        String path = "/download/family_" + versionCode + ".apk";
        server.http.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("VersionCode", versionCode);
        value.put("VersionName", versionName);
        value.put("ApkSize", String.format("%.1fM", apk.length / 1048576.0));
        value.put("ModifyContent", modifyContent);
        value.put("DownloadUrl", server.baseUrl() + path);
        value.put("UpdateStatus", forced ? 2 : 1);
        value.put("UploadTime", Store.now());
        value.put("apk_md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        synchronized (server.store) {
            server.store.<Map<String, Object>>table("versions").add(value);
        }
    }

    /** The bytes kept for an uploaded path, or null. */
    public static byte[] uploaded(FamilyServer server, String path) {
        synchronized (server.store) {
            for (Upload upload : server.store.<Upload>table("uploads")) {
                if (upload.path.equals(path)) {
                    return upload.bytes;
                }
            }
            return null;
        }
    }
}

// Part of the stand-in for the app's API server (see FamilyServer): the home tab's family list, adding
// a member (by phone: a request the member approves; by scanning the member's code: linked at once),
// approving, renaming and unbinding members, who may see the user's position, and the emergency
// contacts with the SOS sent to them.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeEndpoints implements FamilyServer.Endpoints {

    /** Link status: added by phone, waiting for the member's approval (check-add-family). */
    public static final int PENDING = 1;
    /** Link status: the member refused the request. */
    public static final int REFUSED = 3;
    public static final int MAX_CONTACTS = 5;

    /** An emergency contact of a user (HelpContactBean). */
    public static class Contact {
        public int id;
        public String ownerMobile;
        public String mobile;
        public String name;
        public int addTime;
    }

    /** One SOS: the contacts it went to. */
    public static class Sos {
        public String mobile;
        public String time;
        public String position;
        public List<String> contactMobiles = new ArrayList<>();
    }

    /** An add-family request by phone, for the member's push ("name,code" of the requester). */
    public static class FamilyRequest {
        public String fromMobile;
        public String toMobile;
        public String name;
        public String guardianCode;
        public String time;
    }

    @Override
    public void register(FamilyServer server) {
        Store store = server.store;
        List<Contact> contacts = store.table("contacts");
        List<Sos> sosRecords = store.table("sos");
        List<FamilyRequest> requests = store.table("familyRequests");

        // GET token -> FamilyUserBean list: row 0 is the user, then each member the user added
        server.signedIn("/api/v1/help/my-home-list", (request, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> self = row(user.id, user.nickname, user.mobile, 0, 2, 1, user.createTime);
            self.put("user_avatar", user.avatar);
            self.put("is_vip", vip(user));
            putPosition(self, user);
            rows.add(self);
            for (Store.Link link : store.links) {
                if (!link.ownerMobile.equals(user.mobile)) {
                    continue;
                }
                Map<String, Object> row = row(link.id, link.familyName, link.familyMobile, link.addType, link.status, link.openLook, link.addTime);
                Store.User member = store.users.get(link.familyMobile);
                if (member != null) {
                    row.put("user_avatar", member.avatar);
                    row.put("is_vip", vip(member));
                    Store.Link back = store.link(member.mobile, user.mobile);
                    if (link.status == 2 && (back == null || back.openLook != 0)) {
                        putPosition(row, member);
                    }
                }
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        // POST my_identity, family_name, family_mobile, guardian_code, content, addType -> AddFamilyResultBean.
        // addType 1 (scanned): guardian_code is the member's; both are linked at once, the user sees the
        // member as my_identity and the member sees the user as family_name; status 2 = added.
        // addType 2 (by phone): family_mobile is the member; a request waits for the member's approval;
        // status 2 = already added.
        server.signedIn("/api/v1/help/add-family", (request, user) -> {
            int addType = request.intParam("addType", 2);
            String content = request.param("content");
            if (addType == 1) {
                Store.User member = store.userByGuardianCode(String.valueOf(request.param("guardian_code")));
                if (member == null) {
                    return Reply.error(1, "无效的邀请码");
                }
                if (member == user) {
                    return Reply.error(1, "不能添加自己为家人");
                }
                Store.Link link = store.link(user.mobile, member.mobile);
                if (link != null && link.status == 2) {
                    return Reply.ok(UserEndpoints.addFamilyResult(3, "对方已经是您的家人", user.guardianCode));
                }
                store.addLink(user.mobile, member.mobile, request.param("my_identity"), request.param("family_name"), 1, content).status = 2;
                Store.Link back = store.link(member.mobile, user.mobile);
                if (back == null || back.status != 2) {
                    store.addLink(member.mobile, user.mobile, request.param("family_name"), request.param("my_identity"), 1, content).status = 2;
                }
                return Reply.ok(UserEndpoints.addFamilyResult(2, "添加成功", user.guardianCode));
            }
            String mobile = request.param("family_mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Reply.error(1, "手机号格式不正确");
            }
            if (mobile.equals(user.mobile)) {
                return Reply.error(1, "不能添加自己为家人");
            }
            String name = request.param("family_name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.error(1, "请输入家人称呼");
            }
            Store.Link link = store.link(user.mobile, mobile);
            if (link != null && link.status != REFUSED) {
                return Reply.ok(UserEndpoints.addFamilyResult(2, "该家人已经添加过了", user.guardianCode));
            }
            link = store.addLink(user.mobile, mobile, name, request.param("my_identity"), 2, content);
            Store.Link back = store.link(mobile, user.mobile);
            link.status = back != null && back.status == 2 ? 2 : PENDING;
            if (link.status == PENDING) {
                FamilyRequest familyRequest = new FamilyRequest();
                familyRequest.fromMobile = user.mobile;
                familyRequest.toMobile = mobile;
                familyRequest.name = user.nickname;
                familyRequest.guardianCode = user.guardianCode;
                familyRequest.time = Store.now();
                requests.add(familyRequest);
                FamilyServer.log("add-family request " + user.mobile + " -> " + mobile + " (jpushData \"" + user.nickname + "," + user.guardianCode + "\")");
                return Reply.ok(UserEndpoints.addFamilyResult(PENDING, "添加成功，等待对方同意", user.guardianCode));
            }
            return Reply.ok(UserEndpoints.addFamilyResult(1, "添加成功", user.guardianCode));
        });

        // POST guardianCode (the requester's), status (2 = agree, else refuse)
        server.signedIn("/api/v1/help/check-add-family", (request, user) -> {
            Store.User requester = store.userByGuardianCode(String.valueOf(request.param("guardianCode")));
            Store.Link link = requester == null ? null : store.link(requester.mobile, user.mobile);
            if (link == null || link.status != PENDING) {
                return Reply.error(1, "该申请已失效");
            }
            requests.removeIf(r -> r.fromMobile.equals(requester.mobile) && r.toMobile.equals(user.mobile));
            if (request.intParam("status", 0) != 2) {
                link.status = REFUSED;
                return Reply.ok("");
            }
            link.status = 2;
            Store.Link back = store.link(user.mobile, requester.mobile);
            if (back == null || back.status != 2) {
                store.addLink(user.mobile, requester.mobile, requester.nickname, link.familyName, 2, link.content).status = 2;
            }
            return Reply.ok("");
        });

        // POST id (the member row), family_name: the user's remark for the member
        server.signedIn("/api/v1/help/my-home-edit", (request, user) -> {
            Store.Link link = ownLink(store, user, request.param("id"));
            if (link == null) {
                return Reply.error(1, "家人不存在");
            }
            String name = request.param("family_name");
            if (name == null || name.trim().isEmpty()) {
                return Reply.error(1, "请输入家人备注");
            }
            if (name.length() > 10) {
                return Reply.error(1, "备注最多10个字");
            }
            link.familyName = name;
            return Reply.ok("");
        });

        // POST id (the member row): both stop seeing each other
        server.signedIn("/api/v1/help/my-home-unbind", (request, user) -> {
            Store.Link link = ownLink(store, user, request.param("id"));
            if (link == null) {
                return Reply.error(1, "家人不存在");
            }
            store.links.remove(link);
            Store.Link back = store.link(link.familyMobile, user.mobile);
            if (back != null) {
                store.links.remove(back);
            }
            return Reply.ok("");
        });

        // GET family_mobile, open_look (0/1): whether that member may see the user's position
        server.signedIn("/api/v1/help/family-look-manage", (request, user) -> {
            String mobile = request.param("family_mobile");
            Store.Link link = mobile == null ? null : store.link(user.mobile, mobile);
            if (link == null) {
                return Reply.error(1, "家人不存在");
            }
            String open = request.param("open_look");
            if (!"0".equals(open) && !"1".equals(open)) {
                return Reply.error(1, "参数错误");
            }
            link.openLook = Integer.parseInt(open);
            return Reply.ok(open);
        });

        // POST token -> HelpContactBean list
        server.signedIn("/api/v1/help/linkman-list", (request, user) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Contact contact : contacts) {
                if (contact.ownerMobile.equals(user.mobile)) {
                    list.add(contact(contact, user));
                }
            }
            return Reply.ok(list);
        });

        // POST linkman_mobile, linkman_name -> HelpContactBean
        server.signedIn("/api/v1/help/linkman-add", (request, user) -> {
            int count = 0;
            for (Contact contact : contacts) {
                if (contact.ownerMobile.equals(user.mobile)) {
                    count++;
                }
            }
            if (count >= MAX_CONTACTS) {
                return Reply.error(1, "最多添加" + MAX_CONTACTS + "个紧急联系人");
            }
            String mobile = request.param("linkman_mobile");
            String name = request.param("linkman_name");
            String wrong = checkContact(contacts, user, 0, mobile, name);
            if (wrong != null) {
                return Reply.error(1, wrong);
            }
            Contact contact = new Contact();
            contact.id = Integer.parseInt(store.nextId());
            contact.ownerMobile = user.mobile;
            contact.mobile = mobile;
            contact.name = name;
            contact.addTime = (int) (System.currentTimeMillis() / 1000);
            contacts.add(contact);
            return Reply.ok(contact(contact, user));
        });

        // POST id, linkman_mobile and/or linkman_name (only those sent change)
        server.signedIn("/api/v1/help/linkman-edit", (request, user) -> {
            Contact contact = ownContact(contacts, user, request.param("id"));
            if (contact == null) {
                return Reply.error(1, "联系人不存在");
            }
            String mobile = request.param("linkman_mobile") != null ? request.param("linkman_mobile") : contact.mobile;
            String name = request.param("linkman_name") != null ? request.param("linkman_name") : contact.name;
            String wrong = checkContact(contacts, user, contact.id, mobile, name);
            if (wrong != null) {
                return Reply.error(1, wrong);
            }
            contact.mobile = mobile;
            contact.name = name;
            return Reply.ok("");
        });

        // POST id
        server.signedIn("/api/v1/help/linkman-delete", (request, user) -> {
            Contact contact = ownContact(contacts, user, request.param("id"));
            if (contact == null) {
                return Reply.error(1, "联系人不存在");
            }
            contacts.remove(contact);
            return Reply.ok("");
        });

        // POST token: the SOS goes to each of the user's emergency contacts (kept in the store)
        server.signedIn("/api/v1/help/linkman-help", (request, user) -> {
            Sos sos = new Sos();
            sos.mobile = user.mobile;
            sos.time = Store.now();
            sos.position = user.position;
            for (Contact contact : contacts) {
                if (contact.ownerMobile.equals(user.mobile)) {
                    sos.contactMobiles.add(contact.mobile);
                }
            }
            if (sos.contactMobiles.isEmpty()) {
                return Reply.error(1, "您还没有紧急联系人，快去添加吧");
            }
            sosRecords.add(sos);
            FamilyServer.log("SOS from " + user.mobile + " to " + sos.contactMobiles);
            return Reply.ok("");
        });
    }

    public static Map<String, Object> row(String id, String name, String mobile, int addChannel, int status, int openLook, String addTime) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("user_avatar", "");
        row.put("family_name", name);
        row.put("family_mobile", mobile);
        row.put("date", addTime);
        row.put("latitude", null);
        row.put("longitude", null);
        row.put("position", null);
        row.put("add_time", addTime);
        row.put("status", status);
        row.put("add_channel", addChannel);
        row.put("is_vip", 0);
        row.put("open_look", openLook);
        return row;
    }

    public static void putPosition(Map<String, Object> row, Store.User user) {
        if (user.position != null) {
            row.put("latitude", user.latitude);
            row.put("longitude", user.longitude);
            row.put("position", user.position);
            row.put("date", user.positionTime);
        }
    }

    public static int vip(Store.User user) {
        return user.isVip == 1 && (user.vipEndTime == null || user.vipEndTime.compareTo(Store.now()) > 0) ? 1 : 0;
    }

    public static Store.Link ownLink(Store store, Store.User user, String id) {
        for (Store.Link link : store.links) {
            if (link.id.equals(id) && link.ownerMobile.equals(user.mobile)) {
                return link;
            }
        }
        return null;
    }

    public static Contact ownContact(List<Contact> contacts, Store.User user, String id) {
        for (Contact contact : contacts) {
            if (String.valueOf(contact.id).equals(id) && contact.ownerMobile.equals(user.mobile)) {
                return contact;
            }
        }
        return null;
    }

    /** The message for a contact that can't be kept, or null. */
    public static String checkContact(List<Contact> contacts, Store.User user, int id, String mobile, String name) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        if (name == null || name.trim().isEmpty()) {
            return "请输入联系人姓名";
        }
        if (mobile.equals(user.mobile)) {
            return "不能添加自己为紧急联系人";
        }
        for (Contact other : contacts) {
            if (other.ownerMobile.equals(user.mobile) && other.id != id && other.mobile.equals(mobile)) {
                return "该联系人已存在";
            }
        }
        return null;
    }

    public static Map<String, Object> contact(Contact contact, Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("linkman_mobile", contact.mobile);
        bean.put("linkman_name", contact.name);
        bean.put("user_id", Integer.parseInt(user.id));
        bean.put("app_id", "1");
        bean.put("add_time", contact.addTime);
        bean.put("id", contact.id);
        return bean;
    }
}

// Part of the stand-in for the app's API server (see FamilyServer): everything it keeps, in memory.
// FamilyServer holds the store's lock while a handler runs.
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** A user, created at the first sign-in of a mobile number. */
    public static class User {
        public String id;
        public String mobile;
        public String token;
        public String nickname;
        public String avatar = "";
        public String guardianCode;
        public String wechat;
        public String createTime;
        public int isVip;
        public String vipEndTime;
        /** The last own position uploaded (upload-position), or null. */
        public String latitude;
        public String longitude;
        public String position;
        public String positionTime;

        /** The UserInfoBean fields. */
        public Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", id);
            info.put("mobile", mobile);
            info.put("username", mobile);
            info.put("user_nickname", nickname);
            info.put("user_avatar", avatar);
            info.put("token", token);
            info.put("guardian_code", guardianCode);
            info.put("wechat", wechat);
            info.put("create_time", createTime);
            info.put("vip", String.valueOf(isVip));
            return info;
        }
    }

    /** A family link: owner added member (family_mobile) under the name family_name. */
    public static class Link {
        public String id;
        public String ownerMobile;
        public String familyMobile;
        public String familyName;
        public String myIdentity;
        public String content;
        public int addType;
        /** 2: linked; other values are the home area's states. */
        public int status = 2;
        public int openLook = 1;
        public String addTime;
    }

    /** A discount coupon of a user (my-coupon). */
    public static class Coupon {
        public String id;
        public String userId;
        public int discount;
        public int count;
        public String createTime;
        public String expire;
        public long expireMillis;
    }

    public final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Link> links = new ArrayList<>();
    public final Map<String, Coupon> coupons = new HashMap<>();
    /** Further collections of the areas, by name. */
    public final Map<String, Object> tables = new HashMap<>();
    public long lastId = 1000;

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public User userByToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** The user of the mobile, created when new. */
    public User user(String mobile) {
        User user = users.get(mobile);
        if (user == null) {
            user = new User();
            user.id = nextId();
            user.mobile = mobile;
            user.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
            user.guardianCode = String.format("%08d", random.nextInt(100000000));
            user.createTime = now();
            users.put(mobile, user);
        }
        return user;
    }

    public User userByGuardianCode(String code) {
        for (User user : users.values()) {
            if (user.guardianCode.equals(code)) {
                return user;
            }
        }
        return null;
    }

    /** Signs in: a new token replaces the old one. */
    public String signIn(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user.mobile);
        return user.token;
    }

    public void signOut(User user) {
        tokens.remove(user.token);
        user.token = null;
    }

    public Link link(String ownerMobile, String familyMobile) {
        for (Link link : links) {
            if (link.ownerMobile.equals(ownerMobile) && link.familyMobile.equals(familyMobile)) {
                return link;
            }
        }
        return null;
    }

    /** Adds (or renames) the owner's link to a member. */
    public Link addLink(String ownerMobile, String familyMobile, String familyName, String myIdentity, int addType, String content) {
        Link link = link(ownerMobile, familyMobile);
        if (link == null) {
            link = new Link();
            link.id = nextId();
            link.ownerMobile = ownerMobile;
            link.familyMobile = familyMobile;
            link.addTime = now();
            links.add(link);
        }
        link.familyName = familyName;
        link.myIdentity = myIdentity;
        link.addType = addType;
        link.content = content;
        return link;
    }

    /** A collection of an area, created empty at first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> table(String name) {
        return (List<T>) tables.computeIfAbsent(name, key -> new ArrayList<T>());
    }
}

// Part of the stand-in for the app's API server (see FamilyServer): own positions uploaded, a member's
// online state and position history, and the arrive/leave reminders a user keeps for a member.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapEndpoints implements FamilyServer.Endpoints {

    /** A member counts as online while the last upload is at most this old. */
    public static final long ONLINE_MILLIS = 10 * 60 * 1000L;

    /** One uploaded position (upload-position). */
    public static class Position {
        public String id;
        public String mobile;
        public String userId;
        public String latitude;
        public String longitude;
        public String position;
        public long millis;
    }

    /** One arrive/leave reminder the owner keeps for a member (the member row's id). */
    public static class Reminder {
        public String id;
        public String ownerMobile;
        public String memberId;
        public String familyMobile;
        public String labelName;
        public String latitude;
        public String longitude;
        public String position;
        public String reachStatus;
        public String leaveStatus;
        public String addTime;
    }

    @Override
    public void register(FamilyServer server) {
        Store store = server.store;
        List<Position> positions = store.table("positions");
        List<Reminder> reminders = store.table("reminders");

        // POST data = {position, latitude, longitude}: the signed-in user's own position
        server.signedIn("/api/v1/help/upload-position", (request, user) -> {
            JsonObject data = json(request.param("data"));
            String latitude = text(data, "latitude");
            String longitude = text(data, "longitude");
            if (!isNumber(latitude) || !isNumber(longitude)) {
                return Reply.error(1, "位置信息无效");
            }
            Position position = new Position();
            position.id = store.nextId();
            position.mobile = user.mobile;
            position.userId = user.id;
            position.latitude = latitude;
            position.longitude = longitude;
            position.position = text(data, "position");
            position.millis = System.currentTimeMillis();
            positions.add(position);
            user.latitude = latitude;
            user.longitude = longitude;
            user.position = position.position;
            user.positionTime = Store.now();
            return Reply.ok("");
        });

        // GET family_mobile -> "2" while the member uploads, "1" when not heard from lately
        server.signedIn("/api/v1/help/family-status", (request, user) -> {
            String mobile = request.param("family_mobile");
            if (!allowed(store, user, mobile)) {
                return Reply.error(1, "该号码不是您的家人");
            }
            Position last = null;
            for (Position position : positions) {
                if (position.mobile.equals(mobile)) {
                    last = position;
                }
            }
            boolean online = last != null && System.currentTimeMillis() - last.millis <= ONLINE_MILLIS;
            return Reply.ok(online ? "2" : "1");
        });

        // POST data = {family_mobile, start_date, end_date, page, size}: the member's uploads in the
        // range, oldest first; uploads in a row at the same point make one stay
        server.signedIn("/api/v1/help/history-position", (request, user) -> {
            JsonObject data = json(request.param("data"));
            String mobile = text(data, "family_mobile");
            if (!allowed(store, user, mobile)) {
                return Reply.error(1, "该号码不是您的家人");
            }
            long start;
            long end;
            try {
                start = millis(text(data, "start_date"));
                end = millis(text(data, "end_date")) + 59999;
            } catch (ParseException e) {
                return Reply.error(1, "时间格式不正确");
            }
            // A non-VIP sees another non-VIP member's stays blurred (the app's preview); the VIP sees them all.
            Store.User member = store.users.get(mobile);
            boolean blur = !mobile.equals(user.mobile) && HomeEndpoints.vip(user) == 0 && (member == null || HomeEndpoints.vip(member) == 0);
            List<Map<String, Object>> stays = new ArrayList<>();
            Map<String, Object> stay = null;
            long stayStart = 0;
            int count = 0;
            for (Position position : positions) {
                if (!position.mobile.equals(mobile) || position.millis < start || position.millis > end) {
                    continue;
                }
                if (stay != null && position.latitude.equals(stay.get("latitude")) && position.longitude.equals(stay.get("longitude"))) {
                    stay.put("stay_num", String.valueOf(++count));
                    stay.put("stay_time", (position.millis - stayStart) / 60000);
                    continue;
                }
                count = 1;
                stayStart = position.millis;
                stay = new LinkedHashMap<>();
                stay.put("add_time", format(position.millis, "yyyy-MM-dd HH:mm:ss"));
                stay.put("app_id", "1");
                stay.put("id", Long.parseLong(position.id));
                stay.put("last_up_time", format(position.millis, "yyyy-MM-dd HH:mm:ss"));
                stay.put("last_up_date", format(position.millis, "yyyy-MM-dd HH:mm"));
                stay.put("latitude", position.latitude);
                stay.put("longitude", position.longitude);
                stay.put("mobile", position.mobile);
                stay.put("position", position.position);
                stay.put("stay_num", "1");
                stay.put("stay_time", 0L);
                stay.put("user_id", Long.parseLong(position.userId));
                stay.put("isBlur", blur);
                stays.add(stay);
            }
            int page = data.has("page") ? data.get("page").getAsInt() : 1;
            int size = data.has("size") && data.get("size").getAsInt() > 0 ? data.get("size").getAsInt() : stays.size();
            int from = (int) Math.min((long) Math.max(page - 1, 0) * size, stays.size());
            return Reply.ok(new ArrayList<>(stays.subList(from, Math.min(from + size, stays.size()))));
        });

        // POST id = the member row's id -> the user's reminders for that member
        server.signedIn("/api/v1/help/position-remind-list", (request, user) -> {
            String memberId = request.param("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Reminder reminder : reminders) {
                if (reminder.ownerMobile.equals(user.mobile) && reminder.memberId.equals(memberId)) {
                    list.add(row(reminder));
                }
            }
            return Reply.ok(list);
        });

        // POST data = PositionRemindRequest; its id is the member row's id
        server.signedIn("/api/v1/help/position-remind-add", (request, user) -> {
            JsonObject data = json(request.param("data"));
            String error = check(data);
            if (error != null) {
                return Reply.error(1, error);
            }
            Reminder reminder = new Reminder();
            reminder.id = store.nextId();
            reminder.ownerMobile = user.mobile;
            reminder.memberId = text(data, "id");
            reminder.addTime = Store.now();
            fill(reminder, data);
            reminders.add(reminder);
            return Reply.ok("");
        });

        // POST data = PositionRemindRequest; its id is the reminder's
        server.signedIn("/api/v1/help/position-remind-edit", (request, user) -> {
            JsonObject data = json(request.param("data"));
            Reminder reminder = find(reminders, user, text(data, "id"));
            if (reminder == null) {
                return Reply.error(1, "提醒不存在");
            }
            String error = check(data);
            if (error != null) {
                return Reply.error(1, error);
            }
            fill(reminder, data);
            return Reply.ok("");
        });

        // POST ?id = the reminder's
        server.signedIn("/api/v1/help/position-remind-delete", (request, user) -> {
            Reminder reminder = find(reminders, user, request.param("id"));
            if (reminder == null) {
                return Reply.error(1, "提醒不存在");
            }
            reminders.remove(reminder);
            return Reply.ok("");
        });
    }

    /** The user's own number, or a member the user added. */
    public static boolean allowed(Store store, Store.User user, String mobile) {
        return mobile != null && (mobile.equals(user.mobile) || store.link(user.mobile, mobile) != null);
    }

    public static Reminder find(List<Reminder> reminders, Store.User user, String id) {
        for (Reminder reminder : reminders) {
            if (reminder.id.equals(id) && reminder.ownerMobile.equals(user.mobile)) {
                return reminder;
            }
        }
        return null;
    }

    /** The rules the add screen keeps: a label, a place, and arriving and/or leaving. */
    public static String check(JsonObject data) {
        if (text(data, "label_name").isEmpty()) {
            return "请选择位置标签";
        }
        if (text(data, "position").isEmpty() || !isNumber(text(data, "latitude")) || !isNumber(text(data, "longitude"))) {
            return "请设置提醒位置";
        }
        if (!"1".equals(text(data, "reach_status")) && !"1".equals(text(data, "leave_status"))) {
            return "请至少选择到达或离开提醒";
        }
        return null;
    }

    public static void fill(Reminder reminder, JsonObject data) {
        reminder.familyMobile = text(data, "family_mobile");
        reminder.labelName = text(data, "label_name");
        reminder.latitude = text(data, "latitude");
        reminder.longitude = text(data, "longitude");
        reminder.position = text(data, "position");
        reminder.reachStatus = text(data, "reach_status");
        reminder.leaveStatus = text(data, "leave_status");
    }

    /** The RemindListResponse fields. */
    public static Map<String, Object> row(Reminder reminder) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("add_time", reminder.addTime);
        row.put("app_id", 1L);
        row.put("id", Long.parseLong(reminder.id));
        row.put("label_name", reminder.labelName);
        row.put("latitude", reminder.latitude);
        row.put("longitude", reminder.longitude);
        row.put("position", reminder.position);
        row.put("reach_status", reminder.reachStatus);
        row.put("leave_status", reminder.leaveStatus);
        row.put("mobile", reminder.familyMobile);
        row.put("user_id", reminder.memberId.matches("\\d+") ? Long.parseLong(reminder.memberId) : 0L);
        return row;
    }

    public static JsonObject json(String text) {
        return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The member's value as text, "" when absent or null. */
    public static String text(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** "yyyy-MM-dd HH:mm" as the app shows it; seconds are allowed. */
    public static long millis(String date) throws ParseException {
        return new SimpleDateFormat(date.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(date).getTime();
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }
}

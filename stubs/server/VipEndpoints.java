// Part of the stand-in for the app's API server (see FamilyServer): VIP packages, orders, coupons and the
// VIP control settings. Orders stay unpaid: no payment provider is reachable, and only a test's own
// Java call (markPaid) marks one paid and makes its user VIP.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipEndpoints implements FamilyServer.Endpoints {

    /** An order of recharge/pay; status 1 unpaid, 2 paid. */
    public static class Order {
        public String orderNumber;
        public String mobile;
        public int taskKey;
        public int discount;
        public String payType;
        public int status = 1;
        public boolean subscribed;
        public String createTime;
    }

    /** The channels the VIP control (code 12) applies to: the app's CHANNEL meta-data. */
    public static String controlChannels = "official";

    /** Task packages by key: name, price (yuan), VIP days. */
    public static final Object[][] TASKS = {
            {1028, "7天会员", "6.6", 7},
            {1029, "月度会员", "19.9", 30},
            {1030, "年度会员", "98", 365},
            {1031, "首页体验套餐", "1", 3},
            {1032, "VIP限时折扣券", "9.9", 30},
            {2001, "应用外套餐", "6.6", 7},
    };

    public static Object[] task(int key) {
        for (Object[] task : TASKS) {
            if ((int) task[0] == key) {
                return task;
            }
        }
        return null;
    }

    @Override
    public void register(FamilyServer server) {
        Store store = server.store;

        // POST token, task_key, discount, payType
        server.signedIn("/api/v1/recharge/pay", (request, user) -> {
            Object[] task = task(request.intParam("task_key", 0));
            if (task == null) {
                return Reply.error(1, "套餐不存在");
            }
            Order order = new Order();
            order.orderNumber = "VIP" + store.nextId();
            order.mobile = user.mobile;
            order.taskKey = (int) task[0];
            order.discount = request.intParam("discount", 0);
            order.payType = request.param("payType");
            order.createTime = Store.now();
            store.<Order>table("orders").add(order);
            String nonce = Long.toHexString(store.random.nextLong());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("partnerid", "");
            bean.put("noncestr", nonce);
            bean.put("prepayid", "prepay_" + order.orderNumber);
            bean.put("sign", "");
            bean.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.put("pay_str", "out_trade_no=" + order.orderNumber + "&total_amount=" + task[2] + "&subject=" + task[1]);
            bean.put("appPayRequest", "");
            bean.put("order_number", order.orderNumber);
            bean.put("pay_channel", order.payType);
            return Reply.ok(bean);
        });

        // GET order_no
        server.on("/api/v1/recharge/status", request -> {
            Order order = order(store, request.param("order_no"));
            if (order == null) {
                return Reply.error(1, "订单不存在");
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", order.status);
            return Reply.ok(status);
        });

        // POST token, order_no: Alipay signed the renewal agreement; payment still comes from the provider.
        server.signedIn("/api/v1/recharge/subscribe-confirm", (request, user) -> {
            Order order = order(store, request.param("order_no"));
            if (order == null || !order.mobile.equals(user.mobile)) {
                return Reply.error(1, "订单不存在");
            }
            order.subscribed = true;
            return Reply.ok(null);
        });

        // POST token, web_token: the VIP page's guest session now belongs to the user.
        server.signedIn("/api/v1/voice/bind-token", (request, user) -> {
            if (request.param("web_token") == null || request.param("web_token").isEmpty()) {
                return Reply.error(1, "绑定失败");
            }
            store.<String[]>table("web_tokens").add(new String[]{request.param("web_token"), user.mobile});
            return Reply.ok(null);
        });

        // GET key: "1028,1029,1030" → the shortcut packages (ShotCutMenu list); one key → that task (VipCouponBean).
        server.on("/api/v1/task/list-bykey", request -> {
            String key = request.param("key");
            if (key == null) {
                return Reply.error(1, "参数错误");
            }
            if (key.contains(",")) {
                List<Map<String, Object>> menus = new ArrayList<>();
                for (String one : key.split(",")) {
                    Object[] task = task(Integer.parseInt(one.trim()));
                    if (task != null) {
                        Map<String, Object> price = new LinkedHashMap<>();
                        price.put("price", task[2]);
                        price.put("name", task[1]);
                        Map<String, Object> menu = new LinkedHashMap<>();
                        menu.put("name", task[1]);
                        menu.put("key", task[0]);
                        menu.put("data", price);
                        menus.add(menu);
                    }
                }
                return Reply.ok(menus);
            }
            Object[] task = task(Integer.parseInt(key.trim()));
            if (task == null) {
                return Reply.error(1, "任务不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("time", task[3]);
            data.put("old_price", Double.parseDouble((String) task[2]) * 2);
            data.put("price", Double.parseDouble((String) task[2]));
            data.put("multi", 1);
            data.put("effective_time", 24);
            data.put("discount", 50);
            data.put("remark", "");
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", task[0]);
            coupon.put("key", task[0]);
            coupon.put("name", task[1]);
            coupon.put("status", 1);
            coupon.put("description", task[1]);
            coupon.put("data", data);
            return Reply.ok(coupon);
        });

        // GET token, id (the coupon task): the user gets a 24-hour coupon (my-coupon shows it).
        server.signedIn("/api/v1/voice/vip-discount", (request, user) -> {
            if (task(request.intParam("id", 0)) == null) {
                return Reply.error(1, "优惠券不存在");
            }
            Store.Coupon coupon = new Store.Coupon();
            coupon.id = store.nextId();
            coupon.userId = user.id;
            coupon.discount = 50;
            coupon.count = 1;
            coupon.createTime = Store.now();
            coupon.expireMillis = System.currentTimeMillis() + 24 * 3600 * 1000L;
            coupon.expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(coupon.expireMillis));
            store.coupons.put(coupon.id, coupon);
            return Reply.ok(null);
        });

        // GET key: shop_control → the VIP control per channel (ShopControlBean); help_sys_config → ConfigBean.
        server.on("/api/v1/help/get-vip-info", request -> {
            Map<String, Object> value = new LinkedHashMap<>();
            if ("shop_control".equals(request.param("key"))) {
                Map<String, Object> control = new LinkedHashMap<>();
                control.put("channel", controlChannels);
                control.put("code", "12");
                control.put("showVip", 0);
                control.put("isOpen", true);
                control.put("showtaolu", 0);
                control.put("startPermission", 1);
                List<Object> controls = new ArrayList<>();
                controls.add(control);
                value.put("versionControl", controls);
            } else if ("help_sys_config".equals(request.param("key"))) {
                Map<String, Object> display = new LinkedHashMap<>();
                display.put("video_href", "");
                display.put("detail_marked_words", "开通VIP，查看家人完整轨迹");
                display.put("telephone_hotline", "400-000-0000");
                Map<String, Object> guide = new LinkedHashMap<>();
                guide.put("code", "");
                value.put("display_info", display);
                value.put("vip_guide", guide);
            } else {
                return Reply.error(1, "参数错误");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("value", value);
            return Reply.ok(bean);
        });
    }

    public static Order order(Store store, String orderNumber) {
        for (Order order : store.<Order>table("orders")) {
            if (order.orderNumber.equals(orderNumber)) {
                return order;
            }
        }
        return null;
    }

    // ---- for tests only (no HTTP path reaches it) ----

    /** Marks the order paid and makes its user VIP for the package's days. */
    public static void markPaid(FamilyServer server, String orderNumber) {
        synchronized (server.store) {
            Order order = order(server.store, orderNumber);
            order.status = 2;
            Object[] task = task(order.taskKey);
            long until = System.currentTimeMillis() + (int) task[3] * 24 * 3600 * 1000L;
            server.setVip(order.mobile, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(until)));
        }
    }

    /** The orders of a mobile, oldest first. */
    public static List<Order> orders(FamilyServer server, String mobile) {
        List<Order> list = new ArrayList<>();
        synchronized (server.store) {
            for (Order order : server.store.<Order>table("orders")) {
                if (order.mobile.equals(mobile)) {
                    list.add(order);
                }
            }
        }
        return list;
    }
}

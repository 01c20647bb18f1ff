/*
 * Holds the string keys used to name app events: remind location saved, location found, detail
 * refreshed, VIP opened, home coupon shown and login done.
 */
package app.event;

public class EventActions {
    public static String saveRemindLocationSuccess="save_remind_Location_success";    //保存提醒位置成功
    public static String locationSuccess="Location_success";                          //定位成功
    public static String refreshDetail="refresh_detail";                               //刷新数据
    public static String openVipSuccess="open_vip_success";                            //开通VIP成功
    public static String showHomeCoupon="show_home_coupon";                            //显示首页优惠券
    public static String loginSuccess="Login_success";                                 //登录成功
}

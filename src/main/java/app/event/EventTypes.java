/*
 * Holds string type keys for events about family members, logout, VIP and user info, help
 * contacts, location and the user's avatar. Each is a public static String, read by name wherever
 * an event of that type is raised or matched.
 */
package app.event;

public class EventTypes {
    public static String refreshFamilyType="refresh_family_type";    //刷新家人对象
    public static String logoutUserType="logout_user_type";             //用户退出登录
    public static String updateFamilyMarkType="update_family_mark_type";  //修改家人备注
    public static String vipUserBaseType="vip_user_base_type";         //vip用户基础信息
    public static String userInfoBaseType="user_info_base_type";        //用户基础信息
    public static String addHelpContactType="add_help_contact_type";  //添加帮助联系人
    public static String updateHelpContactType="update_help_contact_type";
    public static String deleteHelpContactType="delete_help_contact_type";
    public static String unbindFamilyType="unbind_family_type";
    public static String getLocation="get_location";
    public static String updateUserHeadType="update_user_head_type";
}

/*
 * Reads and writes user profile rows in the userInfoBean table through the shared FamilyDbHelper,
 * mapping columns one by one to and from a UserInfoBean. Every method first fetches a handle into
 * the shared database field; clearUserInfo, getUserInfo and saveUserInfo close it afterwards,
 * while the three update methods leave it open. saveUserInfo appends a row on each call, so
 * keeping a single stored user depends on clearUserInfo being called before it.
 */
package app.data.userdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.qualezo.family.bean.UserInfoBean;

public class UserInfoDao {

    private final FamilyDbHelper dbHelper;
    /**
     * Holds only the handle most recently fetched; each method reassigns it instead of keeping one
     * connection across calls.
     */
    private SQLiteDatabase database;

    public UserInfoDao(Context context) {
        dbHelper = FamilyDbHelper.getInstance(context);
    }

    public void clearUserInfo() {
        database = dbHelper.getWritableDatabase();
        // Empties the table but keeps it; the autoincrement counter is not reset, so the next
        // inserted _id keeps counting up.
        database.execSQL("delete from userInfoBean");
        database.close();
    }

    public UserInfoBean getUserInfo() {
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from userInfoBean ", null);
        // An empty table yields null rather than a blank bean, so callers must check for null
        // before reading fields.
        if (cursor.getCount() == 0) {
            cursor.close();
            database.close();
            return null;
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        // Every row writes into the same bean, so with two stored rows the returned values are
        // those of the row the cursor visits last; with one row they are simply that row.
        while (cursor.moveToNext()) {
            // Columns are found by name through getColumnIndex, so the mapping does not depend on
            // the column order in onCreate; uid feeds the bean's id, and username is never read.
            userInfoBean.setId(cursor.getString(cursor.getColumnIndex("uid")));
            userInfoBean.setRemote_user_id(cursor.getInt(cursor.getColumnIndex("remote_user_id")));
            userInfoBean.setApp_id(cursor.getInt(cursor.getColumnIndex("app_id")));
            userInfoBean.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
            userInfoBean.setUser_avatar(cursor.getString(cursor.getColumnIndex("user_avatar")));
            userInfoBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
            userInfoBean.setToken_expire(cursor.getInt(cursor.getColumnIndex("token_expire")));
            userInfoBean.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
            userInfoBean.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
            userInfoBean.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            userInfoBean.setImei(cursor.getString(cursor.getColumnIndex("imei")));
            userInfoBean.setEmail(cursor.getString(cursor.getColumnIndex("email")));
            userInfoBean.setMoney(cursor.getString(cursor.getColumnIndex("money")));
            userInfoBean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            userInfoBean.setIs_real(cursor.getInt(cursor.getColumnIndex("is_real")));
            userInfoBean.setRemote_sync_status(cursor.getInt(cursor.getColumnIndex("remote_sync_status")));
            userInfoBean.setLogin_num(cursor.getInt(cursor.getColumnIndex("login_num")));
            userInfoBean.setLogin_time(cursor.getInt(cursor.getColumnIndex("login_time")));
            userInfoBean.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
            userInfoBean.setWechat(cursor.getString(cursor.getColumnIndex("wechat")));
            userInfoBean.setAuth(cursor.getString(cursor.getColumnIndex("auth")));
            userInfoBean.setVip(cursor.getString(cursor.getColumnIndex("vip")));
            userInfoBean.setGuardian_code(cursor.getString(cursor.getColumnIndex("guardian_code")));
        }
        cursor.close();
        database.close();
        return userInfoBean;
    }

    public void saveUserInfo(UserInfoBean userInfoBean) {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Keys must match the column names in FamilyDbHelper.onCreate; no _id is put, so SQLite
        // assigns the next autoincrement value.
        values.put("uid", userInfoBean.getId());
        values.put("remote_user_id", userInfoBean.getRemote_user_id());
        values.put("app_id", userInfoBean.getApp_id());
        values.put("user_nickname", userInfoBean.getUser_nickname());
        values.put("user_avatar", userInfoBean.getUser_avatar());
        values.put("token", userInfoBean.getToken());
        values.put("token_expire", userInfoBean.getToken_expire());
        values.put("birthday", userInfoBean.getBirthday());
        values.put("sex", userInfoBean.getSex());
        values.put("mobile", userInfoBean.getMobile());
        values.put("imei", userInfoBean.getImei());
        values.put("email", userInfoBean.getEmail());
        values.put("money", userInfoBean.getMoney());
        values.put("status", userInfoBean.getStatus());
        values.put("is_real", userInfoBean.getIs_real());
        values.put("remote_sync_status", userInfoBean.getRemote_sync_status());
        values.put("login_num", userInfoBean.getLogin_num());
        values.put("login_time", userInfoBean.getLogin_time());
        values.put("create_time", userInfoBean.getCreate_time());
        values.put("wechat", userInfoBean.getWechat());
        values.put("auth", userInfoBean.getAuth());
        values.put("vip", userInfoBean.getVip());
        values.put("guardian_code", userInfoBean.getGuardian_code());
        // Adds a new row on every call and replaces nothing, so the table grows unless
        // clearUserInfo ran first.
        database.insert("userInfoBean", null, values);
        database.close();
    }

    public void updateAvatar(String avatar, String uid) {
        database = dbHelper.getWritableDatabase();
        // The ? placeholders bind avatar and uid as arguments rather than SQL text; a uid matching
        // no row changes nothing, and one matching several rows updates them all.
        database.execSQL("update userInfoBean set user_avatar = ? where uid = ?", new Object[]{avatar, uid});
    }

    public void updateNickname(String nickname, String uid) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("update userInfoBean set user_nickname = ? where uid = ?", new Object[]{nickname, uid});
    }

    public void updateGuardianCode(String guardianCode, String uid) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("update userInfoBean set guardian_code = ? where uid = ?", new Object[]{guardianCode, uid});
    }
}

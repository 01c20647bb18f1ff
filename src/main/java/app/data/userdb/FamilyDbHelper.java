/*
 * Creates and opens the local SQLite file family.db at schema version 1, which holds one table,
 * userInfoBean, of user profile columns. Callers such as UserInfoDao use the static getInstance,
 * which gives all of them one shared helper per process.
 */
package app.data.userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FamilyDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "family.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, and onUpgrade here
     * only logs, so the table's columns would stay as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public FamilyDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.e("XXX", "OpenHelper");
    }

    private static FamilyDbHelper instance;

    /**
     * Synchronized so that two threads making the first call cannot each build a helper; once the
     * instance exists, the context passed on later calls is ignored.
     */
    public synchronized static FamilyDbHelper getInstance(Context context){
        if(instance == null){
            instance = new FamilyDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when family.db does not exist yet; _id is the local row key, while uid is the
        // column the update queries match on.
        db.execSQL("create table userInfoBean (" +
                "_id integer primary key autoincrement," +
                "uid text," +
                "remote_user_id int," +
                "app_id int," +
                "username text," +
                "user_nickname text," +
                "user_avatar text," +
                "token text," +
                "token_expire text," +
                "birthday text," +
                "sex int," +
                "mobile text," +
                "imei text," +
                "email text," +
                "money text," +
                "status int," +
                "is_real int," +
                "remote_sync_status int," +
                "login_num int," +
                "login_time int," +
                "create_time text," +
                "wechat text," +
                "auth text," +
                "vip text," +
                "guardian_code text" + ")");
        Log.e("XXX", "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("XXX", "onUpgrade");
    }
}

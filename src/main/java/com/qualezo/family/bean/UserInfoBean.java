/*
 * Carries a user's account record as public fields with plain accessors: identifiers, profile
 * text, a token and its expiry, contact details and counters. It implements Parcelable so an
 * instance can be written into and rebuilt from a Parcel. writeToParcel flattens all 24 fields as
 * Strings and ints in one fixed sequence. The Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence, and those two lists are the only contract between writer and
 * reader.
 */
package com.qualezo.family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    /**
     * Returns 0 because no field is a file descriptor, so the Parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: 24 values, with Strings and ints interleaved, that
        // UserInfoBean(Parcel) reads back by position. Any field added, removed or reordered here
        // without the same change there shifts every later read. For example, swapping two
        // writeString calls would exchange those two values on the reading side, and swapping a
        // String with an int would make the reader misread the bytes.
        dest.writeString(this.id);
        dest.writeInt(this.remote_user_id);
        dest.writeInt(this.app_id);
        dest.writeString(this.username);
        dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);
        dest.writeString(this.token);
        dest.writeInt(this.token_expire);
        dest.writeString(this.birthday);
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.imei);
        // email is written between imei and money even though it is declared last, and the reader
        // expects it in exactly this slot.
        dest.writeString(this.email);
        dest.writeString(this.money);
        dest.writeInt(this.status);
        dest.writeInt(this.is_real);
        dest.writeInt(this.remote_sync_status);
        dest.writeInt(this.login_num);
        dest.writeInt(this.login_time);
        dest.writeString(this.create_time);
        dest.writeString(this.wechat);
        dest.writeString(this.auth);
        dest.writeString(this.vip);
        dest.writeString(this.guardian_code);
    }

    /**
     * Declaration order has no effect on parceling; only the sequence in writeToParcel and the
     * Parcel constructor matters. Unset Strings stay null and unset ints stay 0, and writeString
     * and readString carry a null through a Parcel unchanged.
     */
    public String id;
    public int remote_user_id;
    public int app_id;
    public String username;
    public String user_nickname;
    public String user_avatar;
    public String token;
    public int token_expire;
    public String birthday;
    public int sex;
    public String mobile;
    public String imei;
    public String money;
    public int status;
    public int is_real;
    public int remote_sync_status;
    public int login_num;
    public int login_time;
    public String create_time;
    public String wechat;
    public String auth;
    public String vip;
    public String guardian_code;
    public String email;

    public UserInfoBean() {
    }


    /**
     * Static accessor for the same CREATOR instance declared below; it adds no behavior of its
     * own.
     */
    public static Creator<UserInfoBean> getCREATOR() {
        return CREATOR;
    }

    public int getApp_id() {
        return app_id;
    }

    public String getAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGuardian_code() {
        return guardian_code;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public int getIs_real() {
        return is_real;
    }

    public int getLogin_num() {
        return login_num;
    }

    public int getLogin_time() {
        return login_time;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public int getRemote_sync_status() {
        return remote_sync_status;
    }

    public int getRemote_user_id() {
        return remote_user_id;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getToken_expire() {
        return token_expire;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getVip() {
        return vip;
    }

    public String getWechat() {
        return wechat;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGuardian_code(String guardian_code) {
        this.guardian_code = guardian_code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRemote_sync_status(int remote_sync_status) {
        this.remote_sync_status = remote_sync_status;
    }

    public void setRemote_user_id(int remote_user_id) {
        this.remote_user_id = remote_user_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_expire(int token_expire) {
        this.token_expire = token_expire;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The Parcel's read position must
     * sit at the first of these 24 values, and each read consumes the next one, so this order must
     * stay in step with the writes.
     */
    public UserInfoBean(Parcel in) {
        this.id = in.readString();
        this.remote_user_id = in.readInt();
        this.app_id = in.readInt();
        this.username = in.readString();
        this.user_nickname = in.readString();
        this.user_avatar = in.readString();
        this.token = in.readString();
        this.token_expire = in.readInt();
        this.birthday = in.readString();
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.imei = in.readString();
        // email is read here, between imei and money, to mirror the write order rather than the
        // declaration order.
        this.email = in.readString();
        this.money = in.readString();
        this.status = in.readInt();
        this.is_real = in.readInt();
        this.remote_sync_status = in.readInt();
        this.login_num = in.readInt();
        this.login_time = in.readInt();
        this.create_time = in.readString();
        this.wechat = in.readString();
        this.auth = in.readString();
        this.vip = in.readString();
        this.guardian_code = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}

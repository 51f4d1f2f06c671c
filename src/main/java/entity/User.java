/*
 * User account record built in three ways: a no-arg constructor, constructors taking login,
 * password and id, and a constructor that reads a JSON object field by field. In the JSON path,
 * required keys go through getters that throw, optional counters fall back to zero, and any
 * JSONException becomes a NetworkException. The class is Serializable, so a whole User can be
 * written out and restored.
 */
package entity;

import java.io.Serializable;
import java.util.Date;

import app.net.NetworkUtils;

import app.prefs.UserInfoPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import store.MyInfo;

import ui.util.NetworkException;

/**
 * User实体类 id 是用户在平台注册的id login_account 是用户登录所用的账号 screen_name 是用户的昵称
 */
public class User implements Serializable {
    /**
     * Keeps the serialized form compatible between builds; changing it makes previously written
     * User objects fail to load.
     */
    private static final long serialVersionUID = 2360181110666884284L;

    public long id;
    public String login_account;
    public String screen_name;
    public Date birthday;
    public int gender;
    public String province;
    public String city;
    public String status;
    public Date vip_expirationDate;
    public int level;// 用户等级
    public long point;
    public long scores;
    public long atCount;
    public long atState;
    public long fansCount; // 粉丝数
    /**
     * Starts null and stays null unless the JSON constructor or a caller sets it.
     */
    public String photo = null;
    /**
     * Zero unless the four-argument constructor or a caller sets another value.
     */
    public int isguest = 0; // 是否是游客登录
    public String password;
    public String urlLogin;

    public User() {

    }

    @Override
    public String toString() {
        // The output leaves out the password field.
        return "User [id=" + id + ", login_account=" + login_account
                + ", screen_name=" + screen_name + ", birthday=" + birthday
                + ", gender=" + gender + ", province=" + province + ", city="
                + city + ", status=" + status + ", vip_expirationDate="
                + vip_expirationDate + ", level=" + level + ", point=" + point
                + ", scores=" + scores + ", atCount=" + atCount + ", atState="
                + atState + ", fansCount=" + fansCount + ", photo=" + photo
                + ", isguest=" + isguest + "]";
    }

    /**
     * id 是用户在平台的id isguest 是否是游客
     */
    public User(String login_account, String password, long id, int isguest) {
        super();
        this.login_account = login_account;
        this.password = password;
        this.id = id;
        this.isguest = isguest;
    }

    /**
     * Same as the four-argument constructor but leaves isguest at its default of 0.
     */
    public User(String login_account, String password, long id) {
        super();
        this.login_account = login_account;
        this.password = password;
        this.id = id;
    }

    /**
     * 从 JSON 反序列化的构造器
     */
    public User(JSONObject obj) throws NetworkException {
        try {
            this.id = obj.getLong("id");
            // getString throws on a missing key, and the constructor then throws NetworkException;
            // screen_name alone is allowed to be null or absent.
            this.login_account = obj.getString("login_account");
            if (!obj.isNull("screen_name")) {
                this.screen_name = obj.getString("screen_name");
            }
            // The birthday text must follow yyyyMMdd, for example 19900101, while the expiration
            // date below follows yyyy-MM-dd HH:mm:ss.
            this.birthday = NetworkUtils.parseDate(obj.getString("birthday"),
                    "yyyyMMdd");
            this.gender = obj.getInt("gender");
            // Side effect: every parse writes the gender into MyInfo and UserInfoPrefs, even when the
            // JSON describes another user.
            MyInfo.get().setUserSex(this.gender);
            UserInfoPrefs.getUserInfo().setUserSex(this.gender);
            this.province = obj.getString("province");
            this.city = obj.getString("city");
            this.status = obj.getString("status");
            this.vip_expirationDate = NetworkUtils.parseDate(
                    obj.getString("expiration_date"), "yyyy-MM-dd HH:mm:ss");
            this.level = obj.getInt("level");
            // These counters use optLong, so a missing or non-numeric key yields 0 instead of
            // aborting the whole parse; note that the JSON key ownscore fills scores.
            this.point = obj.optLong("point", 0L);
            this.scores = obj.optLong("ownscore", 0L);
            this.atCount = obj.optLong("atCount", 0L);
            this.atState = obj.optLong("atState", 0L);
            this.fansCount = obj.optLong("fansCount", 0L);
            this.photo = obj.getString("photo");

        } catch (JSONException e) {
            // Only the message is carried over; the JSONException itself is not attached as a
            // cause.
            throw new NetworkException(e.getMessage());
        }
    }

}

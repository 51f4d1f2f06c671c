/*
 * Handles the main socket's login traffic by turning app events into outgoing packets and incoming
 * packets into app events. `send` picks a packet builder from the `MainEvent` result code when the
 * action is 100, and `receive` routes replies by code. A user login sends RSA-encrypted JSON; the
 * reply is RSA-decrypted, escaped and parsed by `parseLoginInfo`. IM login sends the stored user
 * id and IM token. Both reply handlers post a `LoginEvent` on the default EventBus. They also
 * share `AppConfig.loggedIn`, the `UserPreUtils` store and `MainSocketCenter`'s login-success
 * flag.
 */
package socket;

import android.os.Build;

import com.renqiqu.live.R;

import event.BaseEvent;
import event.LoginEvent;
import event.MainEvent;

import java.security.interfaces.RSAPublicKey;

import app.net.CryptoUtil;
import app.net.LanguageDetector;
import app.net.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import store.UserPreUtils;

import ui.global.AppConfig;
import ui.global.AppStatus;

public class MainSocketWorker extends BaseSocketWorker {

    /**
     * Reads the JSON body that follows the new-style header. A missing or unparsable body gives
     * ret 0, so only ret 1 is success; any other value is passed on as the failure result and
     * clears `AppConfig.loggedIn`.
     */
    private void doLoginIM(CBuffer sb) {
        JSONObject jObject = getJsonContent(sb, Struct.AVHeaderNew.nBufferLen);
        BaseEvent event = new LoginEvent(15728642);
        Logger.d(TAG, "json: " + jObject);

        int ret = jObject != null ? jObject.optInt("ret") : 0;
        if (ret == 1) {
            event.result = 1;//成功
            MainSocketCenter.get().setLoginSuccess();
            Logger.d(TAG, "登录成功");
        } else {
            event.result = ret;//失败
            AppConfig.loggedIn = false;
            Logger.d(TAG, "登录失败");
        }
        EventBus.getDefault().post(event);
    }

    private void doLoginUser(CBuffer data) {
        byte[] b = data.m_buffer;
        // The encrypted body is whatever follows the `AVHeader` and `AVPush` blocks. For example,
        // a 300-byte buffer with blocks of 40 and 16 bytes copies its last 244 bytes.
        int sendLength = b.length - Struct.AVHeader.nBufferLen - Struct.AVPush.nBufferLen;
        byte[] sendData = new byte[sendLength];
        System.arraycopy(b, b.length - sendLength, sendData, 0, sendLength);

        String filter = "";
        try {
            // A failure to load the asset key, decrypt or escape posts result -1 and returns
            // before `parseLoginInfo`, so listeners still get one reply.
            RSAPublicKey pubKey = CryptoUtil.readRsaPublicKey(AppStatus.instance.getAssets().open("sun"));
            String string = CryptoUtil.rsaDecrypt(sendData, pubKey);
            filter = escapeString(string);
        } catch (Exception e) {
            BaseEvent event = new LoginEvent(66119);
            event.result = -1;
            EventBus.getDefault().post(event);
            e.printStackTrace();
            return;
        }
        parseLoginInfo(filter);
    }

    private byte[] exitIM() {
        // 包头
        Struct.AVHeaderNew header = getAVHeaderNew(15728644);
        return copySendBuffer(header);
    }

    private byte[] loginIM() {
        JSONObject jObject = new JSONObject();
        // A failed put only leaves that key out; the packet is still built and sent.
        try {
            jObject.put("Idx", UserPreUtils.getMyId());
            jObject.put("Token", UserPreUtils.getIMToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = jObject.toString().trim();
        // 包头
        Struct.AVHeaderNew header = getAVHeaderNew(15728641);
        return copyHeaderNewOnlyJson(content, header);
    }

    /**
     * `event.objects` must hold the type, account and password at 0–2, and for types 1–99 also
     * openId, nickname, sex and picture at 3–6. Other types send those four as empty strings.
     */
    private byte[] loginUser(LoginEvent event) {
        //登录类型：0-账号密码登录，1~99-第三方平台登录
        int loginType = (int) event.objects[0];
        //账号
        String id = (String) event.objects[1];
        //密码
        String pwd = (String) event.objects[2];
        String openId = "", nickName = "", sex = "", pic = "";

        if (loginType > 0 && loginType < 100) {
            //OpenID
            openId = (String) event.objects[3];
            nickName = (String) event.objects[4];
            sex = (String) event.objects[5];
            pic = (String) event.objects[6];
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("UserName", id);
            // Account logins (type 0) send the MD5 of the password, while platform logins send the
            // value as given.
            obj.put("PassWord", loginType == 0 ? CryptoUtil.md5(pwd) : pwd);
            obj.put("OpenID", openId);
            // The nickname is sent Base64-encoded.
            obj.put("NickName", new String(CryptoUtil.encodeBase64String(nickName)));
            obj.put("Sex", sex);
            obj.put("Pic", pic);
            obj.put("Language", LanguageDetector.getLanguageIndex());//界面语言
            obj.put("DeviceType", 7);//设备类型
            obj.put("AccountType", loginType);//账号类型
            obj.put("AppVer", AppConfig.versionCode);//版本号
            obj.put("SocketVer", AppConfig.socketVersion);//socket版本号
            obj.put("MainChannel", AppConfig.channel);//主渠道号
            obj.put("ChildChannel", AppConfig.channel);//子渠道号
            obj.put("AppID", "android_" + AppConfig.packageName);//公用标识
            obj.put("InviteKey", "");//邀请键
            obj.put("GMT", System.currentTimeMillis());//GMT
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String str = obj.toString();
        byte[] sendData;
        try {
            // If the key or the encryption fails, an empty payload is sent instead of aborting, so
            // `nMessageLength` becomes 0.
            RSAPublicKey publicKey = CryptoUtil.readRsaPublicKey(AppStatus.instance.getAssets().open("sun"));
            sendData = CryptoUtil.rsaEncrypt(str.getBytes(), publicKey);
        } catch (Exception e1) {
            e1.printStackTrace();
            sendData = "".getBytes();
        }
        Logger.d(TAG, "sendData = " + new String(sendData));

        // 包头
        Struct.AVHeader header = getAVHeader(66118);
        // 协议数据包
        Struct.AVPush data = new Struct.AVPush();
        // The length field must equal the payload size so the receiver knows how many bytes follow
        // the header.
        data.nMessageLength = sendData.length;
        return copyHeader2ndJson(header, data, sendData);
    }

    @SuppressWarnings("unused")
    private void receiveMessageIM(CBuffer sb) {
        JSONObject jObject = getJsonContent(sb, Struct.AVHeaderNew.nBufferLen);
        if (jObject == null) {
            return;
        }
    }

    /**
     * On ret >= 0 it stores the ids, the token and the hidden flag, and marks the socket center
     * logged in. Account logins (AcctT 0) keep only the token, while platform logins also save the
     * returned id and pwd. A negative ret clears the stored user, and invalid JSON posts result
     * -1.
     */
    public void parseLoginInfo(String filter) {
        try {
            JSONObject jObject = new JSONObject(filter);
            int result = jObject.optInt("ret");
            LoginEvent event = new LoginEvent(66119);
            if (result >= 0) {
                event.result = 1;//成功
                AppConfig.loggedIn = true;

                UserPreUtils.setUserIdPlat(jObject.optString("Idx"));
                JSONObject allData = jObject.optJSONObject("AllData");
                //账号登录为0  其他为平台登录
                int AcctT = allData.optInt("AcctT", 0);
                UserPreUtils.setUserId(allData.optString("idxDDV"));
                String token = allData.optString("Token");
                if (AcctT == 0) {
                    //账号登录
                    UserPreUtils.setToken(token);
                } else {
                    //平台登录
                    String id = allData.optString("id");
                    String pwd = allData.optString("pwd");
                    UserPreUtils.saveLoginInfo(id, pwd, token);
                }
                UserPreUtils.setHide(allData.optInt("Hide") > 0);

                MainSocketCenter.get().setLoginSuccess();
            } else {
                event.result = result;//失败
                Logger.d(TAG, "登录失败");
                UserPreUtils.clearUser();
                // Codes -1 to -4 map to string resources; any other negative code shows the
                // server's BlockReason text. For example, -3 gives `login_error3` and -7 gives
                // BlockReason.
                switch (result) {
                    case -1:
                        event.errorReasonStringIds = R.string.login_error1;
                        break;
                    case -2:
                        event.errorReasonStringIds = R.string.login_error2;
                        break;
                    case -3:
                        event.errorReasonStringIds = R.string.login_error3;
                        break;
                    case -4:
                        event.errorReasonStringIds = R.string.login_error4;
                        break;
                    default:
                        event.errorReason = jObject.optString("BlockReason");
                        break;
                }

            }
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
            LoginEvent event = new LoginEvent(66119);
            event.result = -1;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Dispatches by message code, and unknown codes are ignored. The verify reply is forwarded as
     * a bare `MainEvent` without reading its body.
     */
    protected void receive(CBuffer sb, int result) {
        Logger.i(TAG, "receive event.result = " + Integer.toHexString(result));
        switch (result) {
            case 66117:
                Logger.i(TAG, "socket验证返回包");
                EventBus.getDefault().post(new MainEvent(66117));
                break;
            case 15728642:
                Logger.i(TAG, "登录IM返回包");
                doLoginIM(sb);
                break;
            case 15728643:
                Logger.i(TAG, "收到IM一条消息");
                receiveMessageIM(sb);
                break;
            case 66119:
                Logger.i(TAG, "用户登录结果返回包");
                doLoginUser(sb);
                break;
            default:
                break;
        }
    }


    /**
     * Returns null unless the event is non-null, has action 100 and carries a known code. Code
     * 66118 must arrive as a `LoginEvent` because of the cast.
     */
    protected byte[] send(MainEvent event) {
        byte[] buffer = null;
        if (null != event && event.action == 100) {
            Logger.d(TAG, "send event.result = " + Integer.toHexString(event.result));
            switch (event.result) {
                case 66118:
                    buffer = loginUser((LoginEvent) event);
                    break;
                case 15728641:
                    buffer = loginIM();
                    break;
                case 15728644:
                    buffer = exitIM();
                    break;
                default:
                    break;
            }
        }
        return buffer;
    }

    /**
     * Builds the verify packet: device and app details go in the JSON body, and a signature goes
     * in `data.sz`.
     */
    public byte[] socketVerify(String ran) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("DeviceType", 7);//设备型
            obj.put("AppVer", AppConfig.versionCode);//版本号
            obj.put("SocketVer", AppConfig.socketVersion);//socket版本号
            obj.put("PhoneModel", Build.MODEL);//手机型号
            obj.put("SysVer", Build.VERSION.RELEASE);//系统版本号
            obj.put("AppID", "android_" + AppConfig.packageName);//公用标识
            obj.put("MainChannel", AppConfig.channel);//主渠道号
            obj.put("ChildChannel", AppConfig.channel);//子渠道号
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String content = obj.toString().trim();
        Logger.d(TAG, "content: " + content);

        Struct.AVHeader header = getAVHeader(66116);
        Struct.AVVerify data = new Struct.AVVerify();
        // The signature covers the server's random string, a fixed text and this header's `nTime`,
        // so it is tied to this packet.
        String str = ran + "_SALT_PLACEHOLDER_" + header.nTime;
        str = CryptoUtil.md5(str).toLowerCase();
        // Exactly `data.sz.length` bytes are copied, so the lowercase hex digest must be at least
        // that long.
        System.arraycopy(str.getBytes(), 0, data.sz, 0, data.sz.length);
        return copyHeader2ndJson(header, data, content);
    }

}

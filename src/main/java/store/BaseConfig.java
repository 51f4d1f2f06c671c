/*
 * Holds the app's remote configuration as a static JSONObject and derives settings, gift lists and
 * lookups from it. initConfigJson first applies a local copy, either the cached preference or,
 * outside debug, the bundled raw resource, through localNext. It then fetches a fresh copy from
 * the server; on success that copy replaces jsonConfig and downloadNext persists it, downloads
 * gift data and rebuilds faces. Both paths fill GiftConfig's shared lists through getGifts and
 * call FaceConfig.initFace. configInfo, ItemPicRootURL, avatarStars and animationInfo are filled
 * on first read and are not reset when jsonConfig changes.
 */
package store;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renqiqu.live.R;

import common.json.util.JsonUtils;
import app.net.EmptyUtils;
import app.net.Logger;
import app.net.ServerUrls;
import app.network.HttpHelper;
import app.ui.FileUtils;

import entity.AvatarShowBean;
import entity.ConfigInfo;
import entity.GiftHeadItem;
import entity.GiftItem;
import entity.SVGInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.global.AppStatus;

public class BaseConfig {

    /**
     * Preference file that caches both the config and the gift JSON; the key inside it depends on
     * AppStatus.isDebug ("base_test"/"base_config" and "gift_test"/"gift_data").
     */
    private static final String FILE_NAME = "config";
    private static final String TAG = BaseConfig.class.getSimpleName();
    /**
     * Current configuration, or null until a source parses. It is replaced by initConfigJson and
     * its download callback, and read by every getter here and by FaceConfig.initFace.
     */
    private static JSONObject jsonConfig;
    private static String ItemPicRootURL;//图片加载根路径
    //礼物图片
    public static final String GIFT_DIR = AppStatus.instance.getFilesDir() + "/gift/";
    private static Map<String, SVGInfo> animationInfo;
    private static AvatarShowBean avatarStars;
    private static ConfigInfo configInfo;

    /**
     * A parsed result is cached and returned from then on, even after jsonConfig is replaced. With
     * no config yet, a fresh empty ConfigInfo is returned without caching, so a later call can
     * still parse once config arrives.
     */
    public static ConfigInfo getConfigInfo() {
        if (EmptyUtils.isNotEmpty(configInfo)) {
            return configInfo;
        }
        if (EmptyUtils.isEmpty(jsonConfig)) {
            return new ConfigInfo();
        }
        configInfo = JsonUtils.fromJson(jsonConfig.toString(), ConfigInfo.class);
        return configInfo;
    }


    /**
     * Parses the animation JSON file once and keeps the map. An empty or missing file returns null
     * and caches nothing, so the next call reads the file again.
     */
    private static Map<String, SVGInfo> getAnimationInfo(Context context) {
        if (animationInfo == null) {
            String jsonString = FileUtils.readTextFromFile(context, GiftConfig.ANIMATION_INFO_SAVE_NAME);
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Type type = new TypeToken<Map<String, SVGInfo>>() {
            }.getType();
            animationInfo = new Gson().fromJson(jsonString, type);
        }
        return animationInfo;
    }


    /**
     * Returns null for an empty id, when the avatar file cannot load, or when no item's index
     * equals id. Otherwise it returns the first match from a linear scan. The getAvatarStars call
     * only ensures that avatarStars is loaded before the field is read.
     */
    public static AvatarShowBean.ItemBean getAvatarStarById(String id) {
        if (EmptyUtils.isEmpty(id)) {
            return null;
        }
        BaseConfig.getAvatarStars();
        if (EmptyUtils.isNotEmpty(avatarStars) && EmptyUtils.isNotEmpty(avatarStars.getItem())) {
            for (int i = 0; i < avatarStars.getItem().size(); i++) {
                AvatarShowBean.ItemBean starBean = avatarStars.getItem().get(i);
                if (starBean.getIndex().equals(id)) {
                    return starBean;
                }
            }
        }
        return null;
    }

    /**
     * Lazily parses "avatarshowp.json" from app storage. An empty read returns null without
     * caching, so later calls retry.
     */
    public static AvatarShowBean getAvatarStars() {
        if (avatarStars == null) {
            String jsonString = FileUtils.readTextFromFile(AppStatus.instance, "avatarshowp.json");
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            avatarStars = JsonUtils.fromJson(jsonString, AvatarShowBean.class);
        }
        return avatarStars;
    }

    /**
     * Returns null both when the animation map cannot load and when it has no entry for id.
     */
    public static SVGInfo getAnimationInfoById(String id) {
        Map<String, SVGInfo> animationInfo = getAnimationInfo(AppStatus.instance);
        if (animationInfo != null) {
            SVGInfo info = animationInfo.get(id);
            return info;
        }
        return null;
    }


    /**
     * Only runs when the config holds a SysDrawGiftTemplate URL; the downloaded JSON overwrites
     * the gift_position.json file, and failures are only printed.
     */
    private static void downloadGiftDrawJson() {
        if (jsonConfig != null && jsonConfig.has("SysDrawGiftTemplate")) {
            HttpHelper.getJson(jsonConfig.optString("SysDrawGiftTemplate")).subscribe(response -> {
                FileUtils.writeTextToFile(AppStatus.instance, GiftConfig.CONGIG_GIFT_POINTS, response.toString());
            }, Throwable::printStackTrace);
        }
    }

    /**
     * 下载礼物配置json
     */
    private static void downloadGiftJson() {
        // The raw response is saved first so parseLocalGiftJson can reuse it on the next launch;
        // then the shared gift lists are refreshed from it.
        if (jsonConfig != null && jsonConfig.has("ItemConfigURL")) {
            HttpHelper.getJson(jsonConfig.optString("ItemConfigURL"))
                    .subscribe(response -> {
                        BasePreUtils.putString(FILE_NAME, AppStatus.isDebug ? "gift_test" : "gift_data", response.toString());
                        getGifts(response);
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Runs after a server config has replaced jsonConfig. It persists that config under the debug
     * or release key, so the next initConfigJson starts from it, then downloads gifts and rebuilds
     * faces.
     */
    private static void downloadNext() {
        if (jsonConfig == null) {
            return;
        }
        ServerUrls.applyRootUrls(jsonConfig);
        BasePreUtils.putString(FILE_NAME, AppStatus.isDebug ? "base_test" : "base_config", jsonConfig.toString());

        //下载配置文件
        downloadGiftJson();
        FaceConfig.initFace();
    }


    /**
     * Downloads the URL stored under configName and writes the response to the app file saveName.
     * It silently does nothing when there is no config or the key is missing.
     */
    private static void downloadOtherConfig(String configName, String saveName) {
        if (jsonConfig == null || !jsonConfig.has(configName)) {
            return;
        }
        HttpHelper.getJson(jsonConfig.optString(configName))
                .subscribe(response -> FileUtils.writeTextToFile(AppStatus.instance, saveName, response.toString()), Throwable::printStackTrace);
    }

    public static JSONObject getConfig() {
        return jsonConfig;
    }

    /**
     * Only a non-empty value is cached. A missing key yields "" from optString, so the lookup
     * repeats on each call; with no config the result is null.
     */
    public static String getGiftRootUrl() {
        if (EmptyUtils.isNotEmpty(ItemPicRootURL)) {
            return ItemPicRootURL;
        }
        if (EmptyUtils.isEmpty(jsonConfig)) {
            return null;
        }
        ItemPicRootURL = jsonConfig.optString("ItemPicRootURL");
        return ItemPicRootURL;
    }

    /**
     * Returns "" for a null stream. Every line gets a trailing "\n", so "a\nb" comes back as
     * "a\nb\n". The stream is closed once read.
     */
    private static String getString(InputStream inputStream) {
        //读取文件中的json字符
        InputStreamReader inputStreamReader = null;
        if (inputStream == null)
            return "";
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * A cached config string takes priority. With none, release builds fall back to the raw
     * resource, while debug builds load nothing locally. The server request below is made in every
     * case.
     */
    public static void initConfigJson() {
        //读取
        String jsonString = BasePreUtils.getString(FILE_NAME, AppStatus.isDebug ? "base_test" : "base_config", "");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                jsonConfig = new JSONObject(jsonString);
                localNext();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!AppStatus.isDebug) {
            // The bundled file wraps the settings under "Config" and carries an "ischeck" flag
            // copied into ServerUrls.checkFlag. The cached string is already the inner object,
            // which is why the two branches parse differently.
            InputStream open = AppStatus.instance.getResources().openRawResource(R.raw.baseconfig);
            //读取文件中的json字符
            jsonString = getString(open);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject configJson = new JSONObject(jsonString);
                    ServerUrls.checkFlag = configJson.optInt("ischeck");
                    jsonConfig = configJson.optJSONObject("Config");
                    localNext();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The current-time query parameter makes every request URL distinct.
        String url = ServerUrls.getBaseConfigUrl(0) + "?time=" + System.currentTimeMillis();
        //下载接口配置
        HttpHelper.getJson(url).subscribe(response -> {
            // Only a response that carries a "Config" object replaces jsonConfig; otherwise the
            // locally loaded config stays in use.
            JSONObject config = response.optJSONObject("Config");
            if (config != null && (config.optString("WebInfo") != null)) {
                jsonConfig = config;
                downloadNext();
            }
        }, Throwable::printStackTrace);
    }


    /**
     * Each array replaces its GiftConfig list only when it parses to a non-empty list; a missing
     * or empty "ghead" or "item" leaves the previous contents. The lists are cleared and refilled
     * in place, so other holders of them see the new data.
     */
    private static void getGifts(JSONObject response) {
        JSONArray array = response.optJSONArray("ghead");
        if (array != null && array.length() > 0) {
            String items = array.toString();
            java.lang.reflect.Type type = new TypeToken<List<GiftHeadItem>>() {
            }.getType();
            List<GiftHeadItem> data = new Gson().fromJson(items, type);
            if (data != null && data.size() > 0) {
                GiftConfig.heads.clear();
                GiftConfig.heads.addAll(data);
            }
        }
        array = response.optJSONArray("item");
        if (array != null && array.length() > 0) {
            String items = array.toString();
            java.lang.reflect.Type type = new TypeToken<List<GiftItem>>() {
            }.getType();
            List<GiftItem> data = new Gson().fromJson(items, type);
            if (data != null && data.size() > 0) {
                GiftConfig.allGifts.clear();
                GiftConfig.allGifts.addAll(data);
            }
        }
    }

    /**
     * Prefers the cached gift JSON and falls back to the raw giftconfig resource only outside
     * debug. In debug with nothing cached, the gift lists are left as they are.
     */
    private static void parseLocalGiftJson() {
        String jsonString = BasePreUtils.getString(FILE_NAME, AppStatus.isDebug ? "gift_test" : "gift_data", "");
        if (!AppStatus.isDebug && TextUtils.isEmpty(jsonString)) {
            InputStream inputStream = AppStatus.instance.getResources().openRawResource(R.raw.giftconfig);
            jsonString = getString(inputStream);
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                getGifts(new JSONObject(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors downloadNext for a locally loaded config, but reads gifts from local sources and
     * persists nothing.
     */
    private static void localNext() {
        if (jsonConfig == null) {
            return;
        }
        ServerUrls.applyRootUrls(jsonConfig);
        //拿到本地礼物
        parseLocalGiftJson();
        FaceConfig.initFace();
    }

    /**
     * Returns null without a config, and "" when the config lacks ShaInfo.
     */
    public static String getShaInfo() {
        if (EmptyUtils.isEmpty(jsonConfig)) {
            return null;
        }
        return jsonConfig.optString("ShaInfo");
    }

    /**
     * 获取随机直播间文案
     */
    public static String getShareText() {
        // Picks a random ShareInfo entry; for example, with 3 entries nextInt(3) yields 0, 1 or 2.
        // The fixed text below is returned when the config, the array, the chosen entry or its
        // "info" is missing or empty.
        if (jsonConfig != null) {
            JSONArray jsonArray = jsonConfig.optJSONArray("ShareInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                int index = jsonArray.length() == 1 ? 0 : new Random().nextInt(jsonArray.length());
                JSONObject object = jsonArray.optJSONObject(index);
                if (object != null) {
                    String content = object.optString("info");
                    if (!TextUtils.isEmpty(content)) {
                        return content;
                    }
                }
            }
        }
        return "这个直播可好玩啦";
    }

    /**
     * Returns "" both without a config and when the key is missing.
     */
    public static String getConfigItemStr(String key) {
        return jsonConfig != null ? jsonConfig.optString(key) : "";
    }

    //1 电信 2 网通 3 移动 4 BGP小网络
    public static int getSPInfo() {
        // Resolves HostYu through a blocking DNS lookup, so call it off the main thread. The
        // address is compared with the four configured addresses in the order 1 to 4. The result
        // is 1 when there is no config, no HostCheack object, or no match.
        if (jsonConfig == null)
            return 1;
        JSONObject cheack = jsonConfig.optJSONObject("HostCheack");
        if (cheack == null)
            return 1;
        String hostyu = cheack.optString("HostYu");
        String dianxin = cheack.optString("Dianxin");
        String wangtong = cheack.optString("WangTong");
        String yidong = cheack.optString("YiDong");
        String bgp = cheack.optString("BGP");
        // Stays "" if the lookup fails. It then equals any of the four fields that is absent,
        // since optString gives "" for those, and the first such field in check order decides the
        // result.
        String sIP = "";
        try {
            sIP = InetAddress.getByName(hostyu).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        Logger.log(TAG, "sIP = " + sIP);
        if (sIP.equals(dianxin)) {
            Logger.log(TAG, "getSPInfo 电信");
            return 1;
        } else if (sIP.equals(wangtong)) {
            Logger.log(TAG, "getSPInfo 网通");
            return 2;
        } else if (sIP.equals(yidong)) {
            Logger.log(TAG, "getSPInfo 移动");
            return 3;
        } else if (sIP.equals(bgp)) {
            Logger.log(TAG, "getSPInfo BGP小网络");
            return 4;
        } else {
            Logger.log(TAG, "getSPInfo 其他");
            return 1;
        }
    }
}

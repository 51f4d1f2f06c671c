/*
 * Maps emoticon hot keys in chat text to face images. initFace reads face groups from BaseConfig's
 * config and upper-cases each group key into keys; setChildren then downloads each group's XML
 * face list into faceMap asynchronously. filterFace rewrites hot keys as "[name]" text. showFace
 * finds each hot key in a SpannableStringBuilder, and setFace replaces it with a GIF span, caching
 * drawables by hot key in faceDrawables. Until a group's download finishes, its hot keys match
 * nothing and the text is left unchanged.
 */
package store;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import http.HttpRequest;
import app.net.Logger;
import app.ui.SpanUtils;
import app.ui.XmlParser;

import entity.FaceChild;
import entity.FaceParent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

import tools.glide.GlideImageLoader;
import ui.global.AppStatus;

public class FaceConfig {

    /**
     * Shares its indices with the parsed group array; a slot stays null when its group is null or
     * has an empty key.
     */
    static String[] keys;
    /**
     * Group key to its face list, written from the download callbacks in setChildren.
     */
    static HashMap<String, List<FaceChild>> faceMap = new HashMap<>();
    /**
     * Hot key to loaded GIF, written on the UI thread inside setFace.
     */
    static HashMap<String, GifDrawable> faceDrawables = new HashMap<>();
    static String otherKey = "/[plat_";

    /**
     * Strips every "/[plat_...]" token. If a token has no closing "]", stripping stops and the
     * rest of the text is kept.
     */
    public static String filterPlat(String name) {
        while (name.contains(otherKey)) {
            int start = name.indexOf(otherKey);
            int end = name.indexOf("]", start);
            if (end < 0) {
                break;
            }
            // replace removes every copy of the found token at once; for example,
            // "a/[plat_1]b/[plat_1]" becomes "ab" in a single pass.
            name = name.replace(name.substring(start, end + 1), "");
        }

        return name;
    }

    /**
     * A group is used only when its upper-cased key occurs in the text and its list has
     * downloaded. Each of its hot keys is then replaced everywhere by "[" + name + "]".
     */
    public static String filterFace(String name) {
        name = filterPlat(name);
        if (keys == null || keys.length <= 0) {
            return name;
        }
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && name.contains(keys[i])) {
                List<FaceChild> stringSpanRunnableList = faceMap.get(keys[i]);
                if (stringSpanRunnableList == null) {
                    continue;
                }
                for (int j = 0; j < stringSpanRunnableList.size(); j++) {
                    FaceChild face = stringSpanRunnableList.get(j);
                    if (name.contains(face.hotKey)) {
                        name = name.replace(face.hotKey, "[" + face.name + "]");
                    }
                }
            }
        }
        return name;
    }


    public static void initFace() {
        // Expects a non-null config; both callers in BaseConfig return early when jsonConfig is
        // null.
        JSONObject faceConfig = BaseConfig.getConfig().optJSONObject("FaceConfig");
        if (faceConfig == null) {
            return;
        }
        JSONArray jsonArray = faceConfig.optJSONArray("group");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        List<FaceParent> faceParents = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FaceParent>>() {
        }.getType());
        if (faceParents != null && faceParents.size() > 0) {
            // The keys array is rebuilt on each call, but faceMap keeps older lists until a group
            // with the same key downloads again.
            keys = new String[faceParents.size()];
            for (int i = 0; i < faceParents.size(); i++) {
                FaceParent faceParent = faceParents.get(i);
                if (faceParent != null && !TextUtils.isEmpty(faceParent.key)) {
                    keys[i] = faceParent.key.toUpperCase();
                    faceParent.key = keys[i];
                    setChildren(faceParent);
                }
            }
        }
    }

    /**
     * A group without a Config URL gets no faces. Each node under /FC supplies HK, FN and FP as
     * hotKey, name and picture, and the picture is prefixed with the group Url. The finished list
     * replaces any earlier one for the group key only after the whole document is parsed.
     */
    private static void setChildren(FaceParent parent) {
        if (TextUtils.isEmpty(parent.Config)) {
            return;
        }
        HttpRequest.create(parent.Config).asString()
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    XmlParser xmlParser = new XmlParser();
                    if (!xmlParser.load(s.getBytes(StandardCharsets.UTF_8)) || !xmlParser.select("/FC/*")) {
                        return;
                    }
                    Logger.log("加载表情 " + parent.name);
                    List<FaceChild> faceChildList = new ArrayList<>();
                    while (xmlParser.nextNode(false) != null) {
                        FaceChild face = new FaceChild();
                        face.hotKey = xmlParser.getText("HK");
                        face.name = xmlParser.getText("FN");
                        face.pic = xmlParser.getText("FP");
                        if (!TextUtils.isEmpty(face.pic)) {
                            face.pic = parent.Url + face.pic;
                        }
                        faceChildList.add(face);
                    }
                    Logger.log(parent.name + "加载完 " + faceChildList.size());
                    faceMap.put(parent.key, faceChildList);
                }, Throwable::printStackTrace);

    }

    /**
     * start and end are character offsets of the hot key in ssb. On a cache miss the GIF is loaded
     * on AppStatus.executor with a blocking Glide get, then cached and applied on the UI thread; a
     * failed load is only printed and leaves the text unchanged. Hot keys starting with "/[MRF_"
     * get an unscaled image span, all others a scaled one, and the text is re-set so the span
     * shows.
     */
    public static void setFace(FragmentActivity activity, TextView textView, SpannableStringBuilder ssb, FaceChild child, int start, int end) {
        if (faceDrawables.isEmpty() || !faceDrawables.containsKey(child.hotKey)) {
            AppStatus.executor.execute(() -> {
                try {
                    GifDrawable loaded = GlideImageLoader.with(activity).asGif().load(child.pic).submit().get();
                    activity.runOnUiThread(() -> {
                        faceDrawables.put(child.hotKey, loaded);
                        if (child.hotKey.startsWith("/[MRF_")) {
                            SpanUtils.setImageSpan(textView, ssb, loaded, start, end);
                        } else {
                            SpanUtils.setScaledImageSpan(textView, ssb, loaded, start, end);
                        }
                        textView.setText(ssb);
                    });

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            });

        } else {
            GifDrawable drawable = faceDrawables.get(child.hotKey);
            if (child.hotKey.startsWith("/[MRF_")) {
                SpanUtils.setImageSpan(textView, ssb, drawable, start, end);
            } else {
                SpanUtils.setScaledImageSpan(textView, ssb, drawable, start, end);
            }
            textView.setText(ssb);
        }
    }

    /**
     * 设置文字表情，特殊表情
     *
     * @param textView 要设置的控件
     * @param ssb      数据源
     */
    public static void showFace(FragmentActivity activity, TextView textView, SpannableStringBuilder ssb) {
        if (keys == null || keys.length <= 0) {
            return;
        }
        String content = ssb.toString();
        // The offset restarts at 0 for each child, so every match of its hot key is visited.
        int offset = 0;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && content.contains(keys[i])) {
                List<FaceChild> stringSpanRunnableList = faceMap.get(keys[i]);
                if (stringSpanRunnableList == null || stringSpanRunnableList.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < stringSpanRunnableList.size(); j++) {
                    FaceChild face = stringSpanRunnableList.get(j);
                    offset = 0;
                    // The isEmpty guard matters because indexOf("", offset) returns offset itself,
                    // so an empty hot key would loop forever. Advancing offset to endIndex moves
                    // past each match; for example, a 4-character key found at 2 resumes the
                    // search at 6.
                    while (!face.hotKey.isEmpty() && content.contains(face.hotKey) && content.indexOf(face.hotKey, offset) >= 0) {
                        int startIndex = content.indexOf(face.hotKey, offset);
                        int endIndex = startIndex + face.hotKey.length();
                        offset = endIndex;
                        setFace(activity, textView, ssb, face, startIndex, endIndex);
                    }
                }
            }
        }
    }

}

/*
 * Parses a task notice from a JSON string into public fields. The constructor reads anchor id and
 * status from the outer object, then parses the nested JSON text under "infoutf8" for mode, level,
 * item and counts. Any field not reached keeps its Java default of 0 or null.
 */
package entity;

import android.text.TextUtils;

import app.net.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告CatchGift
 */
public class CgInfo {
    public int anchorId; //主播ID
    public int taskStatus; // 0 进行中 1等待结束 2完成 3未完成 4等待领奖/公告 5取消
    public int taskMode; // 0 打开传入界面 1目标直接完成
    public int level; // 给进度
    public int itemIdx; //礼物ID
    public String itemName; //礼物名字
    public int needItemNum; //需要礼物数量
    public int haveItemNum; //已赠送的数量
    public String time; //持续时间

    public CgInfo(String cginfo) {
        // Null or empty input leaves every field at its default.
        if (TextUtils.isEmpty(cginfo)) return;
        try {
            JSONObject js = new JSONObject(cginfo);
            anchorId = js.optInt("nzbidx");
            taskStatus = NetworkUtils.optIntValue(js, "tasksatus");
            String content = js.optString("infoutf8");
            // Without inner content, only anchorId and taskStatus are filled.
            if (TextUtils.isEmpty(content)) return;

            JSONObject jsonContent = new JSONObject(content);
            taskMode = NetworkUtils.optIntValue(jsonContent, "taskmode");
            level = NetworkUtils.optIntValue(jsonContent, "nlevels");
            itemIdx = NetworkUtils.optIntValue(jsonContent, "itemidx");
            itemName = jsonContent.optString("ItemName");
            needItemNum = NetworkUtils.optIntValue(jsonContent, "needItemNum");
            haveItemNum = NetworkUtils.optIntValue(jsonContent, "HaveItemNum");

        } catch (JSONException e1) {

            // Malformed outer or inner JSON lands here, and fields assigned before the failure
            // keep their values.
            e1.printStackTrace();
        }

    }

    @Override
    public String toString() {
        return "CgInfo{" +
                "anchorId=" + anchorId +
                ", taskStatus=" + taskStatus +
                ", taskMode=" + taskMode +
                ", level=" + level +
                ", itemIdx=" + itemIdx +
                ", itemName='" + itemName + '\'' +
                ", needItemNum=" + needItemNum +
                ", haveItemNum=" + haveItemNum +
                ", time='" + time + '\'' +
                '}';
    }
}

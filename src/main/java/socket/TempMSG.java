/*
 * Holds one decoded message record. `decode` turns the Base64 `name` and `text` fields into UTF-8
 * strings in place, leaving null or empty values untouched.
 */
package socket;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.net.CryptoUtil;

public class TempMSG {
    public int idxDDV;//索引
    public String name;//名称
    public int level; //等级
    public int leader;
    public String text;//文本
    public String color;//颜色
    public String url;//url

    /**
     * Overwrites the fields in place, so it must run only once per object; a second call would try
     * to Base64-decode plain text.
     */
    public void decode(){
        if(!TextUtils.isEmpty(name)){
            name = new String( CryptoUtil.decodeBase64String(name), StandardCharsets.UTF_8);
        }
        if(!TextUtils.isEmpty(text)){
            text = new String( CryptoUtil.decodeBase64String(text), StandardCharsets.UTF_8);
        }
    }
    @Override
    public String toString() {
        return "TempMSG{" +
                "idxDDV=" + idxDDV +
                ", name='" + name + '\'' +
                ", level=" + level +
                ", leader=" + leader +
                ", text='" + text + '\'' +
                ", color='" + color + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

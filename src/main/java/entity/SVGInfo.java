/*
 * Holds a GiftItem's SVGA animation and audio paths and turns them into full URLs by putting
 * BaseConfig.getGiftRootUrl() in front.
 */
package entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import store.BaseConfig;

public class SVGInfo {


    public String fromHeadUrl;
    public String toHeadUrl;
    public String fromName;
    public String toName;
    public String content;

    @SerializedName("SvgaUrl")
    public String path;

    @SerializedName("SvgaAudio")
    public String audioPath;

    /**
     * Only path and audioPath are set here; the name, head and content fields stay null until
     * assigned.
     */
    public SVGInfo(GiftItem giftItem) {
        this.path = giftItem.SvgaUrl;
        this.audioPath = giftItem.SvgaAudio;
    }
    public String getSvgaAudioUrl(){
        // A null or empty path is returned as it is instead of becoming the bare root. No
        // separator is added, so audioPath "a.mp3" with root "R/" gives "R/a.mp3".
        if(TextUtils.isEmpty(audioPath))return audioPath;
        StringBuilder uri=new StringBuilder( BaseConfig.getGiftRootUrl());
        uri.append(audioPath);
        return uri.toString();
    }
    public String getSvgaUrl(){
        if(TextUtils.isEmpty(path))return path;
        StringBuilder uri=new StringBuilder( BaseConfig.getGiftRootUrl());
        uri.append(this.path);

        return uri.toString();
    }
}

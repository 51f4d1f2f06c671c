/*
 * Flat gift catalogue record in which every field is a String, numeric ones included. Callers must
 * parse values such as score, minSendNum or itemvalue themselves. There are no methods or
 * defaults, so every field is null until filled.
 */
package entity;

public class GiftItem {

    public String index;
    public String luxurious;
    public String TypeDB;
    public String score;
    public String Mark;
    public String platform;
    public String minSendNum;
    public String maxSendNum;
    public String bigpicname;
    public String mobilepicname;
    public String tip;
    public String type;
    public String sort;
    public String sound;
    public String wide;
    public String draw;
    public String LockLevel;
    public String locktime;
    public String platid;
    public String PhoneSortID;//手机礼物分类id;
    public String PhoneType;//手机显示礼物
    public String Level;
    public String NameAll;//手机礼物显示名字
    public String MaskPng;
    public String itemname;//手机礼物请求名字
    public String Introduce;//手机礼物详情
    public String areaid;//手机礼物国家ID
    public String unitname;//手机礼物单位
    public String picname;//手机礼物小图片链接
    public String Luckypresent;//手机礼物是否是幸运礼物
    public String itemvalue;//手机礼物价值
    public String hotkey;  //手机礼物热键
    public String EffectId;
    public String EffNum;
    public String BrushMobLevel;   //赠送礼物界面魅力等级
    public String SvgaUrl;
    public String SvgaAudio;
    public String ItemType;
    public String webp;
    public String ItemMass;
    public String ItemMic;


}

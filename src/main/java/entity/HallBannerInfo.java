/*
 * Plain holder of banner data: two image URL variants and their newer forms, title, link, order,
 * clicks, state, add time, jump flag, jump link and share text. It has no behavior.
 */
package entity;

public class HallBannerInfo {

    public int Opid;
    public String Opimageurl;
    public String Opimageurl_hs;
    public String Optitle;
    public String Oplink;
    public int Oporder;
    public int Opclicks;
    public int Opstate;
    public long Opaddtime;
    public String OpimageurlNew;
    public String Opimageurl_hsNew;
    public int isJump;
    public String JumpLink;//跳转至指定房间
    public String ShareTitle;
    public String ShareDescription;

}

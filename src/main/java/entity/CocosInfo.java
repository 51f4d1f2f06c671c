/*
 * Holds a sender-to-receiver animation entry. count and type start at 1, isQuence starts true, and
 * the rest start null or 0.
 */
package entity;

public class CocosInfo {

    public String fromInfo;
    public String toInfo;
    public String fromName;
    public String toName;
    public int count = 1;
    public int type = 1;
    public String fromic;
    public String toic;
    public int anit; //  坐骑 敲打 动画数值
    public boolean isQuence = true;
}

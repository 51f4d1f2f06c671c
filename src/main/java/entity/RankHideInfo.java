/*
 * Plain holder of two int flags, a boolean and a rank, all starting at zero or false, with no
 * logic.
 */
package entity;

public class RankHideInfo {

    public int hideTip;
    public int isHide;

    public boolean isShow;
    public int rank;



}

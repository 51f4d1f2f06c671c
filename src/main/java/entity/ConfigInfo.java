package entity;

/**
 * Config values are stored as given; only MaxDrawGitfWidth is numeric.
 */
public class ConfigInfo {
    public int MaxDrawGitfWidth; // 私人定制礼物 弹窗宽度
    public String SignActivity; // 签到信息
    public String AnimationInfo; // 动画信息
    public String BagUrl; // 背包信息
}

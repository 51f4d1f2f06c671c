// Stand-in for ShareSDK (not served by the registry): looks platforms up by name.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private ShareSDK() {
    }

    /** A new platform object for QQ.NAME, Wechat.NAME or WechatMoments.NAME; null for any other name. */
    public static Platform getPlatform(String name) {
        switch (name) {
            case QQ.NAME:
                return new QQ();
            case Wechat.NAME:
                return new Wechat();
            case WechatMoments.NAME:
                return new WechatMoments();
            default:
                return null;
        }
    }
}

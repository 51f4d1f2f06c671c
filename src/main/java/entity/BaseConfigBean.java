/*
 * Models a configuration tree: BaseConfigBean wraps a ConfigBean plus two top-level values, and
 * ConfigBean holds mostly string settings and several nested beans for action, video, DLInfo, host
 * check, skin and share info. There is no constructor or parsing logic, so each field is null or 0
 * until a setter or outside code fills it. Four accessors add behavior: getConfig never returns
 * null, getShouHu and getWebPhone fall back to ServerUrls values when their string is empty, and
 * isSign turns a numeric string into a flag. Every other getter returns its field unchanged.
 */
package entity;

import android.text.TextUtils;

import java.util.List;

import app.net.ServerUrls;

public class BaseConfigBean {

    /**
     * May be null; read it through getConfig, which substitutes an empty ConfigBean.
     */
    private ConfigBean Config;
    /**
     * Plain int, so an unset value reads as 0.
     */
    private int ischeck;
    /**
     * Returned as is; null when never set.
     */
    private String ThirdPartPay;

    public ConfigBean getConfig() {
        // A null Config yields a new, empty ConfigBean on every call. That object is not stored,
        // so setters applied to it are lost and the next call returns another fresh one. Callers
        // can chain getters without a null check here, but nested getters such as getVideo can
        // still return null.
        return Config == null ? new ConfigBean() : Config;
    }

    public int getIscheck() {
        // Returns 0 when ischeck was never set; nothing in this class interprets its values.
        return ischeck;
    }

    public String getThirdPartPay() {
        return ThirdPartPay;
    }

    public void setConfig(ConfigBean Config) {
        this.Config = Config;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public void setThirdPartPay(String ThirdPartPay) {
        this.ThirdPartPay = ThirdPartPay;
    }

    /**
     * Nearly all settings are kept as strings, including sizes such as BagSize and GameSize and
     * counters such as SignActivity, so any numeric or boolean use needs parsing by the reader, as
     * isSign does.
     */
    public static class ConfigBean {

        private String AppShare;
        /**
         * Empty or null makes getShouHu fall back to ServerUrls.getGuardUrl().
         */
        private String ShouHu;
        private String StarInfo;
        private String StarShow;
        private String WebInfo;
        private String DNSInfoUrl;
        /**
         * Nested bean holding HappyPort, Trans and the Iplist groups; null if unset, and getDLInfo
         * adds no fallback.
         */
        private DLInfoBean DLInfo;
        private String AnimationInfo;
        private String CocosDownloadUrl;
        private String BagSize;
        private String LoginWeb;
        private String ErrLog;
        private String RegistURL;
        private String PayInfo;
        private String MainPage;
        private String GameSize;
        private String BagUrl;
        private String MobileBiaoshi;
        private String ShaInfo;
        private String SysDrawGiftTemplate;
        private String shareUrl;
        private String controlConsole;
        private String handDrawUrl;
        private ActionBean Action;
        private VideoBean Video;
        private String Angel;
        private SkinBean skin;
        /**
         * Filled in place by getWebPhone when empty, which makes it the only field that a getter
         * writes.
         */
        private String WebPhone;
        private String VideoType;
        private String ItemConfigURL;
        private String ItemPicRootURL;
        private HostCheackBean HostCheack;
        private DaTingBean DaTing;
        /**
         * Read only by isSign, which expects a plain decimal string.
         */
        private String SignActivity;
        private String QQLogin;
        private String WeiLogin;
        private String SinaLogin;

        private String appesales;
        /**
         * List of ShareInfoBean wrappers, each holding one info string; null if unset.
         */
        private List<ShareInfoBean> ShareInfo;
        private String VideoWeb;
        /**
         * The only numeric field of ConfigBean; it reads 0 until set.
         */
        private int MaxDrawGitfWidth;

        public ActionBean getAction() {
            // Returns the nested ActionBean or null; no default object is created.
            return Action;
        }

        public String getAngel() {
            return Angel;
        }

        public String getAnimationInfo() {
            return AnimationInfo;
        }

        public String getAppShare() {
            return AppShare;
        }

        public String getAppesales() {
            return appesales;
        }

        public String getBagSize() {
            return BagSize;
        }

        public String getBagUrl() {
            return BagUrl;
        }

        public String getCocosDownloadUrl() {
            return CocosDownloadUrl;
        }

        public String getControlConsole() {
            return controlConsole;
        }

        public DLInfoBean getDLInfo() {
            return DLInfo;
        }

        public String getDNSInfoUrl() {
            return DNSInfoUrl;
        }

        public DaTingBean getDaTing() {
            return DaTing;
        }

        public String getErrLog() {
            return ErrLog;
        }

        public String getGameSize() {
            return GameSize;
        }

        public String getHandDrawUrl() {
            return handDrawUrl;
        }

        public HostCheackBean getHostCheack() {
            return HostCheack;
        }

        public String getItemConfigURL() {
            return ItemConfigURL;
        }

        public String getItemPicRootURL() {
            return ItemPicRootURL;
        }

        public String getLoginWeb() {
            return LoginWeb;
        }

        public String getMainPage() {
            return MainPage;
        }

        public int getMaxDrawGitfWidth() {
            // Returns 0 when the setting was never provided, so a caller using it as a width limit
            // gets zero.
            return MaxDrawGitfWidth;
        }

        public String getMobileBiaoshi() {
            return MobileBiaoshi;
        }

        public String getPayInfo() {
            return PayInfo;
        }

        public String getQQLogin() {
            return QQLogin;
        }

        public String getRegistURL() {
            return RegistURL;
        }

        public String getShaInfo() {
            return ShaInfo;
        }

        public List<ShareInfoBean> getShareInfo() {
            // Returns the stored list itself, so changes made through it reach this bean; null
            // when unset.
            return ShareInfo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShouHu() {
            // TextUtils.isEmpty treats null and "" alike, so both take the
            // ServerUrls.getGuardUrl() fallback.
            if (TextUtils.isEmpty(ShouHu)) {
                // The fallback is not stored, so every call made while ShouHu is empty asks
                // ServerUrls.getGuardUrl() again.
                return ServerUrls.getGuardUrl();
            }
            return ShouHu;
        }

        public String getSinaLogin() {
            return SinaLogin;
        }

        public SkinBean getSkin() {
            return skin;
        }

        public String getStarInfo() {
            return StarInfo;
        }

        public String getStarShow() {
            return StarShow;
        }

        public String getSysDrawGiftTemplate() {
            return SysDrawGiftTemplate;
        }

        public VideoBean getVideo() {
            // Returns null when unset; unlike getConfig there is no empty fallback, so a chained
            // call such as getVideo().getUrl() needs a null check.
            return Video;
        }

        public String getVideoType() {
            return VideoType;
        }

        public String getVideoWeb() {
            return VideoWeb;
        }

        public String getWebInfo() {
            return WebInfo;
        }

        public String getWebPhone() {
            // Unlike getShouHu, the fallback is written into the field: after the first call with
            // an empty value, later calls return the stored ServerUrls.initialBaseUrl value
            // without reading it again, and only setWebPhone can replace it. If initialBaseUrl is
            // itself null or empty, the field is reassigned on each call.
            if (TextUtils.isEmpty(WebPhone)) {
                WebPhone = ServerUrls.initialBaseUrl;
            }
            return WebPhone;
        }

        public String getWeiLogin() {
            return WeiLogin;
        }

        /**
         * 是否显示签到
         */
        public boolean isSign() {
            // All three tests must pass, left to right: "3" gives true and "0" gives false; null
            // or "" stops at isEmpty; "-1" and "1.5" fail isDigitsOnly because of the sign or the
            // dot. A digit string beyond int range, such as "3000000000", passes both checks and
            // makes Integer.parseInt throw NumberFormatException.
            return !TextUtils.isEmpty(SignActivity) && TextUtils.isDigitsOnly(SignActivity) && Integer.parseInt(SignActivity) > 0;
        }

        public void setAction(ActionBean Action) {
            this.Action = Action;
        }

        public void setAngel(String Angel) {
            this.Angel = Angel;
        }

        public void setAnimationInfo(String AnimationInfo) {
            this.AnimationInfo = AnimationInfo;
        }

        public void setAppShare(String AppShare) {
            this.AppShare = AppShare;
        }

        public void setAppesales(String appesales) {
            this.appesales = appesales;
        }

        public void setBagSize(String BagSize) {
            this.BagSize = BagSize;
        }

        public void setBagUrl(String BagUrl) {
            this.BagUrl = BagUrl;
        }

        public void setCocosDownloadUrl(String CocosDownloadUrl) {
            this.CocosDownloadUrl = CocosDownloadUrl;
        }

        public void setControlConsole(String controlConsole) {
            this.controlConsole = controlConsole;
        }

        public void setDLInfo(DLInfoBean DLInfo) {
            this.DLInfo = DLInfo;
        }

        public void setDNSInfoUrl(String DNSInfoUrl) {
            this.DNSInfoUrl = DNSInfoUrl;
        }

        public void setDaTing(DaTingBean DaTing) {
            this.DaTing = DaTing;
        }

        public void setErrLog(String ErrLog) {
            this.ErrLog = ErrLog;
        }

        public void setGameSize(String GameSize) {
            this.GameSize = GameSize;
        }

        public void setHandDrawUrl(String handDrawUrl) {
            this.handDrawUrl = handDrawUrl;
        }

        public void setHostCheack(HostCheackBean HostCheack) {
            this.HostCheack = HostCheack;
        }

        public void setItemConfigURL(String ItemConfigURL) {
            this.ItemConfigURL = ItemConfigURL;
        }

        public void setItemPicRootURL(String ItemPicRootURL) {
            this.ItemPicRootURL = ItemPicRootURL;
        }

        public void setLoginWeb(String LoginWeb) {
            this.LoginWeb = LoginWeb;
        }

        public void setMainPage(String MainPage) {
            this.MainPage = MainPage;
        }

        public void setMaxDrawGitfWidth(int maxDrawGitfWidth) {
            MaxDrawGitfWidth = maxDrawGitfWidth;
        }

        public void setMobileBiaoshi(String MobileBiaoshi) {
            this.MobileBiaoshi = MobileBiaoshi;
        }

        public void setPayInfo(String PayInfo) {
            this.PayInfo = PayInfo;
        }

        public void setQQLogin(String QQLogin) {
            this.QQLogin = QQLogin;
        }

        public void setRegistURL(String RegistURL) {
            this.RegistURL = RegistURL;
        }

        public void setShaInfo(String ShaInfo) {
            this.ShaInfo = ShaInfo;
        }

        public void setShareInfo(List<ShareInfoBean> ShareInfo) {
            this.ShareInfo = ShareInfo;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Setting null or an empty string here brings back the getShouHu fallback.
         */
        public void setShouHu(String ShouHu) {
            this.ShouHu = ShouHu;
        }

        public void setSinaLogin(String sinaLogin) {
            SinaLogin = sinaLogin;
        }

        public void setSkin(SkinBean skin) {
            this.skin = skin;
        }

        public void setStarInfo(String StarInfo) {
            this.StarInfo = StarInfo;
        }

        public void setStarShow(String StarShow) {
            this.StarShow = StarShow;
        }

        public void setSysDrawGiftTemplate(String SysDrawGiftTemplate) {
            this.SysDrawGiftTemplate = SysDrawGiftTemplate;
        }

        public void setVideo(VideoBean Video) {
            this.Video = Video;
        }

        public void setVideoType(String VideoType) {
            this.VideoType = VideoType;
        }

        public void setVideoWeb(String videoWeb) {
            VideoWeb = videoWeb;
        }

        public void setWebInfo(String WebInfo) {
            this.WebInfo = WebInfo;
        }

        /**
         * Replaces any value that getWebPhone stored; null or empty lets the next getWebPhone call
         * fill the field again.
         */
        public void setWebPhone(String WebPhone) {
            this.WebPhone = WebPhone;
        }

        public void setWeiLogin(String weiLogin) {
            WeiLogin = weiLogin;
        }


        /**
         * Four strings; IsShow is text as well, so any visibility check has to compare or parse
         * it.
         */
        public static class ActionBean {

            private String Info;
            private String IsShow;
            private String Title;
            private String Url;

            public String getInfo() {
                return Info;
            }

            public String getIsShow() {
                return IsShow;
            }

            public String getTitle() {
                return Title;
            }

            public String getUrl() {
                return Url;
            }

            public void setInfo(String Info) {
                this.Info = Info;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Port is kept as a string beside Url, so code that connects with it must parse it.
         */
        public static class VideoBean {

            private String Port;
            private String Url;

            public String getPort() {
                return Port;
            }

            public String getUrl() {
                return Url;
            }

            public void setPort(String Port) {
                this.Port = Port;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            /**
             * Concatenates Url and Port into one line, Url first.
             */
            @Override
            public String toString() {
                return "VideoBean{" +
                        "Url='" + Url +
                        ", Port='" + Port +
                        '}';
            }
        }

        /**
         * Groups the HappyPort and Trans strings with Iplist, a list of named DLIPBean groups that
         * each hold several ip strings.
         */
        public static class DLInfoBean {

            private String HappyPort;
            private String Trans;
            private List<DLIPBean> Iplist;

            public String getHappyPort() {
                return HappyPort;
            }

            /**
             * Returns the stored list of groups, or null when unset; callers iterate it directly.
             */
            public List<DLIPBean> getIplist() {
                return Iplist;
            }

            public String getTrans() {
                return Trans;
            }

            public void setHappyPort(String HappyPort) {
                this.HappyPort = HappyPort;
            }

            public void setIplist(List<DLIPBean> Iplist) {
                this.Iplist = Iplist;
            }

            public void setTrans(String Trans) {
                this.Trans = Trans;
            }

            /**
             * One named group whose ip field is a list of strings, so a single name can carry
             * several addresses.
             */
            public static class DLIPBean {

                private List<String> ip;
                private String name;

                /**
                 * Returns the stored list itself, so edits made through it change this group.
                 */
                public List<String> getIp() {
                    return ip;
                }

                public String getName() {
                    return name;
                }

                public void setIp(List<String> ip) {
                    this.ip = ip;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * With a standard List, ip is printed in brackets: name "a" with ip ["b", "c"]
                 * gives DLIPBean{name='a', ip=[b, c]}.
                 */
                @Override
                public String toString() {
                    return "DLIPBean{" +
                            "name='" + name + '\'' +
                            ", ip=" + ip +
                            '}';
                }
            }
        }

        /**
         * Ip and Port are both strings; nothing here checks or parses them.
         */
        public static class DaTingBean {

            private String Ip;
            private String Port;

            public String getIp() {
                return Ip;
            }

            public String getPort() {
                return Port;
            }

            public void setIp(String Ip) {
                this.Ip = Ip;
            }

            public void setPort(String Port) {
                this.Port = Port;
            }
        }

        /**
         * Five string fields declared after their setters; no field has an initializer, so the
         * order does not affect behavior.
         */
        public static class HostCheackBean {
            public void setBGP(String BGP) {
                this.BGP = BGP;
            }

            public void setDianxin(String Dianxin) {
                this.Dianxin = Dianxin;
            }

            public void setHostYu(String HostYu) {
                this.HostYu = HostYu;
            }

            public void setWangTong(String WangTong) {
                this.WangTong = WangTong;
            }

            public void setYiDong(String YiDong) {
                this.YiDong = YiDong;
            }

            private String BGP;
            private String Dianxin;
            private String HostYu;
            private String WangTong;
            private String YiDong;

            public String getBGP() {
                return BGP;
            }

            public String getDianxin() {
                return Dianxin;
            }

            public String getHostYu() {
                return HostYu;
            }

            public String getWangTong() {
                return WangTong;
            }

            public String getYiDong() {
                return YiDong;
            }
        }

        /**
         * Splits skin settings into a bottomBar and a topBar bean; either is null if unset.
         */
        public static class SkinBean {

            private BottomBarBean bottomBar;
            private TopBarBean topBar;

            public BottomBarBean getBottomBar() {
                return bottomBar;
            }

            /**
             * Returns null when unset, with no default bar created.
             */
            public TopBarBean getTopBar() {
                return topBar;
            }

            public void setBottomBar(BottomBarBean bottomBar) {
                this.bottomBar = bottomBar;
            }

            public void setTopBar(TopBarBean topBar) {
                this.topBar = topBar;
            }

            /**
             * Colours and image are strings, style is an int that reads 0 when unset, and itemIcon
             * and itemName are separate string lists; nothing here ties their lengths together.
             */
            public static class BottomBarBean {

                private String bgcolor;
                private String image;
                private int style;
                private String itemNameColor;
                private String itemNameSelectColor;
                private List<String> itemIcon;
                private List<String> itemName;

                public String getBgcolor() {
                    return bgcolor;
                }

                public String getImage() {
                    return image;
                }

                public List<String> getItemIcon() {
                    return itemIcon;
                }

                /**
                 * Returns the stored list itself, so edits made through it change this bean.
                 */
                public List<String> getItemName() {
                    return itemName;
                }

                public String getItemNameColor() {
                    return itemNameColor;
                }

                public String getItemNameSelectColor() {
                    return itemNameSelectColor;
                }

                /**
                 * Returns 0 when unset, which a caller cannot tell apart from an explicit 0.
                 */
                public int getStyle() {
                    return style;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setItemIcon(List<String> itemIcon) {
                    this.itemIcon = itemIcon;
                }

                public void setItemName(List<String> itemName) {
                    this.itemName = itemName;
                }

                public void setItemNameColor(String itemNameColor) {
                    this.itemNameColor = itemNameColor;
                }

                public void setItemNameSelectColor(String itemNameSelectColor) {
                    this.itemNameSelectColor = itemNameSelectColor;
                }

                public void setStyle(int style) {
                    this.style = style;
                }
            }

            /**
             * Shares bgcolor, image and style with BottomBarBean and adds title text, title colour
             * and two home button strings, all returned unchanged.
             */
            public static class TopBarBean {

                private String bgcolor;
                private String homeLeftBtn;
                private String homeRightBtn;
                private String image;
                private int style;
                private String titleColor;
                private String titleText;

                public String getBgcolor() {
                    return bgcolor;
                }

                public String getHomeLeftBtn() {
                    return homeLeftBtn;
                }

                public String getHomeRightBtn() {
                    return homeRightBtn;
                }

                public String getImage() {
                    return image;
                }

                /**
                 * Reads 0 when unset, the same as BottomBarBean's style.
                 */
                public int getStyle() {
                    return style;
                }

                public String getTitleColor() {
                    return titleColor;
                }

                public String getTitleText() {
                    return titleText;
                }

                public void setBgcolor(String bgcolor) {
                    this.bgcolor = bgcolor;
                }

                public void setHomeLeftBtn(String homeLeftBtn) {
                    this.homeLeftBtn = homeLeftBtn;
                }

                public void setHomeRightBtn(String homeRightBtn) {
                    this.homeRightBtn = homeRightBtn;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setStyle(int style) {
                    this.style = style;
                }

                public void setTitleColor(String titleColor) {
                    this.titleColor = titleColor;
                }

                public void setTitleText(String titleText) {
                    this.titleText = titleText;
                }
            }
        }

        /**
         * Wraps a single info string; ConfigBean keeps a list of these in ShareInfo.
         */
        public static class ShareInfoBean {

            private String info;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}

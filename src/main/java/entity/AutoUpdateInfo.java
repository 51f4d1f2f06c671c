/*
 * Holds two update strings and a flag, read through getters; toString prints all three in one
 * line.
 */
package entity;

public class AutoUpdateInfo {

    private String apk_url;
    private String update_log;
    /**
     * Primitive boolean, so it reads false until setFORCIBLY is called.
     */
    private boolean FORCIBLY;

    public String getApk_url() {
        return apk_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public boolean isFORCIBLY() {
        return FORCIBLY;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setFORCIBLY(boolean FORCIBLY) {
        this.FORCIBLY = FORCIBLY;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    /**
     * Quotes the two strings and leaves the flag bare, e.g. AutoUpdateInfo{apk_url='a',
     * update_log='b', FORCIBLY=true}.
     */
    @Override
    public String toString() {
        return "AutoUpdateInfo{" +
                "apk_url='" + apk_url + '\'' +
                ", update_log='" + update_log + '\'' +
                ", FORCIBLY=" + FORCIBLY +
                '}';
    }
}

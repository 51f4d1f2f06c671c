/*
 * Data for one list item: an int image reference and a title, plus either an extra string or an
 * int mineType, depending on which constructor is used.
 */
package entity;

public class MineFraAdapterBean {
    private int img;
    private String title;
    public String extrStr;
    public int mineType;

    public String getExtrStr() {
        return extrStr;
    }

    public void setExtrStr(String extrStr) {
        this.extrStr = extrStr;
    }

    public MineFraAdapterBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The third argument goes into mineType, which has no getter and is read through the public
     * field.
     */
    public MineFraAdapterBean(int img, String title, int newMess) {
        this.img = img;
        this.title = title;
        this.mineType = newMess;
    }

    public MineFraAdapterBean(int img, String title, String extrStr) {
        this.img = img;
        this.title = title;
        this.extrStr = extrStr;
    }
}

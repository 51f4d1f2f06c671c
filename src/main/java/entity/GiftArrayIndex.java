/*
 * Holds gift animation placement: a list of points plus drawing width and height kept as strings.
 * GiftItemData fills it by parsing memo JSON with Gson, so the field names must match the JSON
 * keys.
 */
package entity;

import android.graphics.PointF;

import java.util.List;

public class GiftArrayIndex {

    private List<PointF> location;
    private String drawWidth;
    private String drawHeight;

    public List<PointF> getLocation() {
        return location;
    }

    public void setLocation(List<PointF> location) {
        this.location = location;
    }

    public String getDrawWidth() {
        return drawWidth;
    }

    public void setDrawWidth(String drawWidth) {
        this.drawWidth = drawWidth;
    }

    public String getDrawHeight() {
        return drawHeight;
    }

    public void setDrawHeight(String drawHeight) {
        this.drawHeight = drawHeight;
    }
}

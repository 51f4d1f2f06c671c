/*
 * Selectable entry with an id, name and photo; isSelect starts false until a caller sets it.
 */
package entity;

public class WeekStarInfo {

    public int id;
    public String name;

    public boolean isSelect = false;
    public String photo;


}

/*
 * Plain holder of an act string, a title and an int field named List.
 */
package entity;

public class HallTabInfo {

    public String act;
    public String title;
    public int List;

}

/*
 * Plain holder of a type, name and sort order.
 */
package entity;

public class GiftHeadItem {
    public int type;
    public String name;
    public int sort;
}

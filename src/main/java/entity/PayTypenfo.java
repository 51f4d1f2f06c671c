/*
 * Plain holder of a display name, a numeric payment type and a link URL, with no logic or
 * defaults.
 */
package entity;

public class PayTypenfo {
    public String name;
    public int paytype;
    public String linkUrl;
}

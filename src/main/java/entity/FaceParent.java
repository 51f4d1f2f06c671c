/*
 * Plain holder of an id, name, key and two strings.
 */
package entity;

public class FaceParent {
    public String Url, Config;
    public String name;
    public int id;
    public String key;
}

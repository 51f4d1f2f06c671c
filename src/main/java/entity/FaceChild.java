/*
 * Plain holder of name, picture and hot-key strings plus a flag.
 */
package entity;

public class FaceChild {
    public String name, pic, hotKey;
    public boolean isSmall;
}

/*
 * Holds one picture URL string in a single public, mutable field.
 */
package entity;

public class BannerPicInfo {
    public String Picurl;
}

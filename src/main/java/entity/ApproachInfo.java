/*
 * Pairs a name string with an int level in two public, mutable fields.
 */
package entity;

public class ApproachInfo {

    public String name;
    public int level;

    public ApproachInfo(String name, int level) {
        this.name = name;
        this.level = level;
    }
}

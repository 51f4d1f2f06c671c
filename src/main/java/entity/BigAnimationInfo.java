/*
 * Holds either an SVGInfo or a CocosInfo; isSVG says which field the chosen constructor filled,
 * and the other stays null.
 */
package entity;

public class BigAnimationInfo {

    public boolean isSVG;

    public SVGInfo svgInfo;

    public CocosInfo cocosInfo;


    public BigAnimationInfo(SVGInfo svgInfo) {
        isSVG = true;
        this.svgInfo = svgInfo;
    }

    public BigAnimationInfo(CocosInfo cocosInfo) {
        isSVG = false;
        this.cocosInfo = cocosInfo;
    }
}

/*
 * Event whose only payload is the public svgInfo field, set after construction.
 */
package event;

import entity.SVGInfo;

public class SvgaAnimEvent {
    public SVGInfo svgInfo;
}

// Stand-in for the SVGAPlayer library (not served by the registry): a parsed animation; only its source is kept.
package com.opensource.svgaplayer;

import java.net.URL;

public class SVGAVideoEntity {
    final URL source;

    SVGAVideoEntity(URL source) {
        this.source = source;
    }
}

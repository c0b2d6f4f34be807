// Stand-in for XBanner's Transformer (com.stx.xhb.xbanner.transformers): the page-change effects a banner can use.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /** The pager's own plain slide, with no fade or other effect. */
    Default
}

package com.jalsara.mbdh.view.autolinktextview;

/**
 * Kind of a link found in a text: an @mention, a #topic#, a web address or a phone number.
 */
public enum AutoLinkMode {
    /**
     * The constant order fixes the ordinal() values; reordering the constants changes them.
     */
    MODE_MENTION,
    MODE_HASHTAG,
    MODE_URL,
    MODE_PHONE
}

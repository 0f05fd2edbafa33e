/*
 * Attribute ids for the pickerview styleable, with each int constant an index into that array, as
 * read from a TypedArray after obtainStyledAttributes.
 */
package picker.res;

/**
 * desc   : 选择器风格
 *
 **/

public final class PickerViewStyleable {
    public static final int[] pickerview = new int[]{
        2130969921,
        2130969922,
        2130969923,
        2130969924,
        2130969925,
        2130969926,
        2130969927
    };
    /**
     * The indices must follow the array order: index 6 reads the seventh id, the one named
     * textSize.
     */
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
}

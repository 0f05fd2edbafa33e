/*
 * Fixed picker dimension resource ids that must equal the app's generated resource ids, or lookups
 * return wrong values or fail.
 */
package picker.res;

/**
 * desc   : 选择器尺寸资源id
 *
 **/
public final class PickerViewDimen {
    public static final int pickerview_textsize = 2131165668;
    public static final int pickerview_topbar_btn_textsize = 2131165669;
    public static final int pickerview_topbar_height = 2131165670;
    public static final int pickerview_topbar_padding = 2131165671;
    public static final int pickerview_topbar_title_textsize = 2131165672;
}

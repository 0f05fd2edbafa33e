// Stand-in for XBanner's SimpleBannerInfo (renamed package banner.lib.core.widget.entity): a banner entry's picture and title.
package banner.lib.core.widget.entity;

public abstract class BannerInfo {
    /** The picture the banner shows for this entry (a URL or a resource). */
    public abstract Object getXBannerUrl();

    /** The caption under the picture; none by default. */
    public String getXBannerTitle() {
        return null;
    }
}

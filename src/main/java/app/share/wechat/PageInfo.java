package app.share.wechat;

/**
 * Paging state of a list screen. Pages count from 0, as the server's pages do; a list that comes
 * back shorter than pageSize is the last page.
 */
public class PageInfo {
    public int page = 0;
    public int size = 10;
    public int pageSize = 10;
    public int total;
    public boolean isFirstPage = true;
    /** True while the next answer replaces the list rather than being appended. */
    public boolean refresh = true;

    public void reset() {
        // Call before reloading from the start; the next answer replaces the list.
        page = 0;
        isFirstPage = true;
        refresh = true;
    }

    /**
     * Call before requesting the following page; its answer is appended.
     */
    public void nextPage() {
        page++;
        isFirstPage = false;
        refresh = false;
    }

    public boolean isRefresh() {
        return refresh;
    }
}

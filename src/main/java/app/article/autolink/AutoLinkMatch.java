/*
 * Value holder for one detected link: its start and end offsets in the text, the matched text and
 * its link mode.
 */
package app.article.autolink;

import com.jalsara.mbdh.view.autolinktextview.AutoLinkMode;

public class AutoLinkMatch {
    public int start;
    public int end;
    public String text;
    public AutoLinkMode mode;
    public AutoLinkMatch(int start, int end, String text, AutoLinkMode mode) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.mode = mode;
    }
}

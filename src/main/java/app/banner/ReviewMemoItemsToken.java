/*
 * Gson token for the memo item collection decoded in decorateReviewContent.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.MemoEntityItem;

import java.util.Collection;

public final class ReviewMemoItemsToken extends TypeToken<Collection<? extends MemoEntityItem>> {
}

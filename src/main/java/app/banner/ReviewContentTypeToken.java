/*
 * Gson type token for ReviewListEntityContent, used by parseReviewContent.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ReviewListEntityContent;

public final class ReviewContentTypeToken extends TypeToken<ReviewListEntityContent> {
}

/*
 * Pairs a success flag with an arbitrary payload; isHeader returns that same flag, so successful
 * results count as section headers.
 */
package app.ui.fragment;

public class ApiResult extends com.chad.library.adapter.base.entity.JSectionEntity {
    public boolean success;
    public Object data;

    public ApiResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    @Override
    public boolean isHeader() {
        return success;
    }
}

package app.ui.fragment;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * Success flag plus an untyped payload; callers must cast data themselves.
 */
public class ApiResult extends JSectionEntity {
    public boolean success;
    public Object data;

    public ApiResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    /** The flag is the section's header mark, as the list's header rows read it. */
    @Override
    public boolean isHeader() {
        return success;
    }
}

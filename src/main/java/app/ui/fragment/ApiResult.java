package app.ui.fragment;

/**
 * Success flag plus an untyped payload; callers must cast data themselves.
 */
public class ApiResult extends b.c.a.a.a.j.a {
    public boolean success;
    public Object data;

    public ApiResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }
}

package app.permission.callback;

/**
 * Listener that ignores both the granted and denied results, for callers that need no response.
 */
public final class EmptyPermissionListener implements b.g0.a.b.h.a {

    @Override
    public void b(b.g0.a.b.g.a[] preStatus) {

    }

    @Override
    public void a(b.g0.a.b.g.a[] failedPermissions) {

    }


}

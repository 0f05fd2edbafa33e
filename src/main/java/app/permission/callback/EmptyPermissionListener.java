/*
 * Permission listener that does nothing: both the all-granted and the denied callbacks ignore
 * their arrays, so a request made with it has no follow-up.
 */
package app.permission.callback;

public final class EmptyPermissionListener implements com.qw.soul.permission.callbcak.CheckRequestPermissionsListener {

    @Override
    public void onAllPermissionOk(com.qw.soul.permission.bean.Permission[] preStatus) {

    }

    @Override
    public void onPermissionDenied(com.qw.soul.permission.bean.Permission[] failedPermissions) {

    }


}

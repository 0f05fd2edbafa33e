/*
 * Runnable that asks MathUtils to request the stored permissions when it runs, passing the shared
 * index callback and the stored request code.
 */
package app.permission.callback;

public final class PermissionRequestTask implements Runnable {

    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestTask(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        app.math.MathUtils.requestPermissions(permissions, app.math.MathUtils.indexCallback, requestCode);
    }
}

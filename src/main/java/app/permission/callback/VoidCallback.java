/*
 * Callback with no arguments and no result; PermissionGrantedDialog calls it after a full grant.
 */
package app.permission.callback;

public interface VoidCallback {

    /**
     * 无参回调
     */
    void execute();
}

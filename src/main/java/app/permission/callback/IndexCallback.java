/*
 * Callback that hands one int to its implementer; the permission code uses it to pass a request
 * code.
 */
package app.permission.callback;

public interface IndexCallback {

    void onIndexSelected(int position);
}

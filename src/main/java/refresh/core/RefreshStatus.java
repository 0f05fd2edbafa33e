/*
 * Empty marker type that RefreshHeader.onFinish receives; it declares no members.
 */
package refresh.core;

public interface RefreshStatus {
}

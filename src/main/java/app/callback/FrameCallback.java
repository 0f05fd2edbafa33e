/*
 * Four argument-less lifecycle hooks: start, stop, pause and resume.
 */
package app.callback;

public interface FrameCallback {
    void onStart();

    void onStop();

    void onPause();

    void onResume();
}

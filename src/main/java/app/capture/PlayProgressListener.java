/*
 * Receives music playback callbacks for the media selection screen; stop and play events are
 * ignored, and only the reported position is handled.
 */
package app.capture;

import android.util.Log;

import com.huawei.shortvideo.douvideo.MusicPlayer;
import com.jalsara.mbdh.luxuryshadow.MySelectMediaShowBottomActivity;

public class PlayProgressListener implements MusicPlayer.OnPlayListener {
    public final MySelectMediaShowBottomActivity activity;

    public PlayProgressListener(MySelectMediaShowBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicStop() {

    }

    @Override
    public void onMusicPlay() {

    }

    @Override
    public void onGetCurrentPos(long position) {
        // The position is only written to the debug log; nothing in the activity is updated from
        // it.
        Log.d("1234: ", "onGetCurrentPos: " + position);
    }
}

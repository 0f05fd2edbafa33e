/*
 * Music player listener for the second selection activity: play and stop events do nothing, and
 * each position update is only written to the debug log.
 */
package app.callback2;

import android.util.Log;

import com.huawei.shortvideo.douvideo.MusicPlayer;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity2;

public class MusicPlayListener2 implements MusicPlayer.OnPlayListener{
    public final MySelectMediaShowBottomActivity2 activity;
    public MusicPlayListener2(MySelectMediaShowBottomActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onMusicPlay() {

    }

    @Override
    public void onMusicStop() {

    }

    @Override
    public void onGetCurrentPos(long pos) {
        Log.d("1234: ", "onGetCurrentPos: "+pos);
    }
}

/*
 * Music player listener for the fourth selection activity; it ignores play and stop and logs every
 * current-position report at debug level.
 */
package app.callback2;

import android.util.Log;

import com.huawei.shortvideo.douvideo.MusicPlayer;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity4;

public class MusicPlayListener4 implements MusicPlayer.OnPlayListener{
    public final MySelectMediaShowBottomActivity4 activity;
    public MusicPlayListener4(MySelectMediaShowBottomActivity4 activity) {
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

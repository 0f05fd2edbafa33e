/*
 * Handles close and tap events on clip slots in the media selection screen's bottom gallery.
 * Closing a slot empties it when the clip has no head-list position; otherwise every media
 * fragment's adapter is asked to handle it. Tapping a filled slot puts the whole clip list and the
 * index into BackupData and opens the trim screen with request code 101.
 */
package app.capture;

import android.view.View;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.luxuryshadow.MySelectMediaShowBottomActivity;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;

import java.util.ArrayList;

import app.util.Helpers;

public class SelectMediaItemListener implements ShowBottomGrallyAdapter.ItemActionListener {
    public final MySelectMediaShowBottomActivity activity;

    public SelectMediaItemListener(MySelectMediaShowBottomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClose(View view, int position) {
        ArrayList<ClipInfo> clipList = activity.adapter.clipList;
        if (clipList != null) {
            ClipInfo clipInfo = clipList.get(position);
            int headListPosition = clipInfo.getHeadListPosition();
            //先判断这个filePath是否拥有一个代表Clip位置的position
            if (headListPosition == -1) {
                activity.adapter.notifyItemRemoved(position);
                clipInfo.setFilePath(null);
                activity.adapter.refreshEmptyState();
            } else {
                // Every fragment in activity.fragments receives the same position and clip through
                // OnItemClick333.
                for (int i = 0; i < activity.fragments.size(); i++) {
                    ((MediaFragment) activity.fragments.get(i)).getAdapter().OnItemClick333(position, clipInfo);
                }
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only slots before the first empty one open the trim screen: with firstEmptyIndex 3,
        // positions 0 to 2 continue and 3 or above return.
        if (activity.adapter.firstEmptyIndex <= position)
            return;
        ArrayList<ClipInfo> clipList = activity.adapter.clipList;
        if (clipList != null) {
            int size = clipList.size();
            if (position < 0 || position >= size) {
                return;
            }
            // The index and list go into the BackupData singleton before launch, and the launch
            // passes null as its extra argument.
            BackupData.instance().setClipIndex(position);
            BackupData.instance().setClipInfoData(clipList);
            Helpers.jumpActivityForResult(AppManager.getInstance(), MyTrimActivity.class, null, 101);
        }
    }
}

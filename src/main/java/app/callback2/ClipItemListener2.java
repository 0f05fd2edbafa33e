/*
 * Handles taps on the bottom clip strip of the selection activity. Closing an item clears a
 * placeholder entry in the strip's adapter, or for a real clip hands the clip to every media
 * fragment's adapter. Clicking a filled slot stores the clip list and index in BackupData and
 * opens the trim screen for result.
 */
package app.callback2;

import android.view.View;

import app.util.Helpers;
import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.selectmedia.fragment.MediaFragment;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow2.MySelectMediaShowBottomActivity2;

import java.util.ArrayList;

public class ClipItemListener2 implements ShowBottomGrallyAdapter.ItemActionListener{
    public final MySelectMediaShowBottomActivity2 activity;
    public ClipItemListener2(MySelectMediaShowBottomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClose(View v, int position) {
        String childPath = null;
        int headPosition, childPosition;
        ArrayList<ClipInfo> clipInfoList = activity.clipAdapter.clipList;
        if (clipInfoList != null) {
            // get is called without a range check, so a position outside clipList throws
            // IndexOutOfBoundsException.
            ClipInfo data = clipInfoList.get(position);
            childPath = data.getFilePath();
            headPosition = data.getHeadListPosition();
            // When the head position is -1, only the strip changes: the adapter is notified of a
            // removal, the clip's path is cleared and the empty state is refreshed.
            if (headPosition == -1) {//框架数据
                activity.clipAdapter.notifyItemRemoved(position);
                data.setFilePath(null);
                activity.clipAdapter.refreshEmptyState();
            } else {
                //如果是真实数据需要更新child里面的内容
                childPosition = data.getChildListPosition();
                for (int i = 0; i < activity.fragments.size(); i++) {
                    // Every entry in fragments must be a MediaFragment, or the cast throws.
                    MediaFragment fragment = (MediaFragment)activity.fragments.get(i);
                    fragment.getAdapter().OnItemClick333(position, data);
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Slots at or after firstEmptyIndex are ignored. For example, with firstEmptyIndex 3,
        // position 2 continues and position 3 returns.
        if (activity.clipAdapter.firstEmptyIndex <= position) {
            return;
        }
        ArrayList<ClipInfo> clipInfoList = activity.clipAdapter.clipList;
        if (null == clipInfoList) {
            return;
        }

        int size = clipInfoList.size();
        if ((position < 0) || (position >= size)) {
            return;
        }
        // The index and the whole list go into the BackupData singleton before the jump, which
        // itself passes a null bundle; 101 is the request code.
        BackupData.instance().setClipIndex(position);
        BackupData.instance().setClipInfoData(clipInfoList);
        Helpers.jumpActivityForResult(AppManager.getInstance(), MyTrimActivity.class, null, 101);

    }
}

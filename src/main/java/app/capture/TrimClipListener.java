/*
 * Handles close and tap events on clip slots in the capture screen's bottom gallery. Closing a
 * slot clears its file path but keeps the ClipInfo in the list, then refreshes the adapter's empty
 * state. The clip is also recorded in removedClipList when it has both a head and a child list
 * position. Tapping a filled slot stores the list and index in BackupData and opens the trim
 * screen with request code 101.
 */
package app.capture;

import android.text.TextUtils;
import android.view.View;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.luxuryshadow.MyDouVideoCaptureActivity;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;

import java.util.ArrayList;

import app.util.Helpers;

public class TrimClipListener implements ShowBottomGrallyAdapter.ItemActionListener {
    public final MyDouVideoCaptureActivity activity;

    public TrimClipListener(MyDouVideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClose(View view, int position) {
        ArrayList<ClipInfo> clipList = activity.clipAdapter.clipList;
        if (clipList != null) {
            ClipInfo clipInfo = clipList.get(position);
            String filePath = clipInfo.getFilePath();
            int headListPosition = clipInfo.getHeadListPosition();
            int childListPosition = clipInfo.getChildListPosition();
            // A path that is already empty is left as it is; in either case the adapter's empty
            // state is refreshed.
            if (!TextUtils.isEmpty(filePath)) {
                clipInfo.setFilePath(null);
            }
            activity.clipAdapter.refreshEmptyState();

            // A -1 in either position keeps the clip out of removedClipList.
            if (headListPosition != -1 && childListPosition != -1) {
                activity.removedClipList.add(clipInfo);
            }

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps at or after the first empty slot are ignored: with firstEmptyIndex 2, only
        // positions 0 and 1 go through.
        if (activity.clipAdapter.firstEmptyIndex <= position)
            return;
        ArrayList<ClipInfo> clipList = activity.clipAdapter.clipList;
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

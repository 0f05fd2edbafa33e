/*
 * Handles taps on the bottom clip strip of the second capture activity, working on the adapter's
 * clip list. Closing an item clears that clip's file path and refreshes the adapter's empty state.
 * If the clip has both a head and a child list position, it is also recorded in the activity's
 * removed list. Clicking a filled item stores the list and index in the shared backup data and
 * opens the trim screen for a result.
 */
package app.callback2;

import android.text.TextUtils;
import android.view.View;

import com.huawei.shortvideo.edit.clipEdit.trim.MyTrimActivity;
import com.huawei.shortvideo.edit.data.BackupData;
import com.huawei.shortvideo.utils.AppManager;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.luxuryshadow.ShowBottomGrallyAdapter;
import com.jalsara.mbdh.luxuryshadow2.MyDouVideoCaptureActivity2;

import java.util.ArrayList;

import app.util.Helpers;

public class Activity2GrallyItemListener implements ShowBottomGrallyAdapter.ItemActionListener {
    public final MyDouVideoCaptureActivity2 activity;
    public Activity2GrallyItemListener(MyDouVideoCaptureActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClose(View view, int position) {
        // The position is not range-checked here, so it has to be a valid index into clipList.
        if (activity.bottomGrallyAdapter.clipList != null) {
            ClipInfo curClipInfo = activity.bottomGrallyAdapter.clipList.get(position);
            String filePath = curClipInfo.getFilePath();
            int headListPosition = curClipInfo.getHeadListPosition();
            int childListPosition = curClipInfo.getChildListPosition();
            if (!TextUtils.isEmpty(filePath)) {
                curClipInfo.setFilePath(null);
            }
            activity.bottomGrallyAdapter.refreshEmptyState();
            // A clip with -1 in either position is not added to removedClips; it stays in clipList
            // with its path cleared.
            if (headListPosition != -1
                    && childListPosition != -1) {
                activity.removedClips.add(curClipInfo);
            }
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // Positions at or after firstEmptyIndex are ignored. For example, with firstEmptyIndex 3
        // only positions 0 to 2 can open the trim screen.
        if (activity.bottomGrallyAdapter.firstEmptyIndex <= position) {
            return;
        }
        ArrayList<ClipInfo> clipList = activity.bottomGrallyAdapter.clipList;
        if (clipList != null) {
            int size = clipList.size();
            if (position >= 0 && position < size) {
                // The trim screen is opened with a null bundle, so the index and list stored here
                // in backup data are the only data this call passes along.
                BackupData.instance().setClipIndex(position);
                BackupData.instance().setClipInfoData(clipList);
                Helpers.jumpActivityForResult(AppManager.getInstance(), MyTrimActivity.class,
                        null, 101);
            }
        }
    }
}

/*
 * Enables the create-room begin button only while the title field has text. The other two
 * TextWatcher callbacks do nothing.
 */
package app.live.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.base.R;
import com.jalsara.mbdh.push.CreateLiveRoomActivity;

/**
 * 房间标题输入监听器
 */
public class RoomTitleTextWatcher implements TextWatcher {
    public final CreateLiveRoomActivity activity;

    public RoomTitleTextWatcher(CreateLiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 空实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 空实现
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // A non-empty title also sets the button's text colour to white_0. Clearing the title
        // disables the button but does not change that colour back.
        if (arg0.length() > 0) {
            activity.beginButton.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.white_0));
            activity.beginButton.setEnabled(true);
        } else {
            activity.beginButton.setEnabled(false);
        }
    }
}

/*
 * Handles a birthday pick in the edit-profile screen. It formats the chosen date, stores it on the
 * activity and shows it in the birthday text view.
 */
package app.me.listeners2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res.ids.ViewIds;

import com.jalsara.mbdh.me.EditUserInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BirthdaySelectListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {

  public final EditUserInfoActivity activity;

  @Override
  public final void onTimeSelect(Date date, View v) {
    EditUserInfoActivity activity1 = this.activity;
    boolean limitedMode = EditUserInfoActivity.isLimitedMode;
    // For example, a pick of 5 March 1990 stores "1990-03-05". SimpleDateFormat uses the default
    // locale and time zone.
    activity1.birthday = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
    TextView birthdayView = (TextView) this.activity.findViewById(ViewIds.tv_birthday);
    String birthday = this.activity.birthday;
    // If the layout has no tv_birthday view, only the activity field is updated.
    if (birthdayView != null) {
      String text;
      if (birthday != null && !TextUtils.isEmpty((CharSequence) birthday)) {
        text = birthday;
      } else {
        text = "";
      }

      birthdayView.setText((CharSequence) text);
    }
  }

  public BirthdaySelectListener(EditUserInfoActivity activity) {
    this.activity = activity;
  }

}

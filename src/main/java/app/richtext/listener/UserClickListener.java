package app.richtext.listener;

import android.view.View;

import com.jalsara.mbdh.view.richtextview.UserModel;

/**
 * Called with the tapped view and its user when a UserSpan is clicked.
 */
public interface UserClickListener {

    void onUserClick(View widget, UserModel user);

}

/*
 * Bottom dialog fragment that lists a snapshot of audience entries. setOnlineUsers copies the
 * given list into users and gives the adapter a fresh copy, and onCreateView writes the count into
 * the title and binds the adapter to the list. The title is written only when the view is made, so
 * a later setOnlineUsers updates the rows but not the count.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.OnlineUserAdapter;

import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.List;

/** The room's online audience, as it was when the dialog opened, numbered with avatar and name. */
public class OnlineUsersDialog extends DialogFragment {
    public final Activity host;
    public final OnlineUserAdapter adapter = new OnlineUserAdapter();
    private final List<Object> users = new ArrayList<>();

    public OnlineUsersDialog(Activity host) {
        this.host = host;
    }

    /**
     * A null list empties the rows. The adapter always gets its own copy, so later changes to the
     * caller's list or to users do not reach the shown rows.
     */
    public void setOnlineUsers(@Nullable List<?> onlineUsers) {
        users.clear();
        if (onlineUsers != null) {
            users.addAll(onlineUsers);
        }
        adapter.setList(new ArrayList<>(users));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.app_my_live_room_dialog_online_users, container, false);
        ((TextView) root.findViewById(R.id.tv_online_title)).setText(String.format("在线观众(%d)", users.size()));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        adapter.setList(new ArrayList<>(users));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart because the dialog's window exists by then; it is pinned
        // to the bottom at full width, with a height that wraps its content.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

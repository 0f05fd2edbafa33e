/*
 * Adds a definition button to the standard controller. On each play-state change it reloads the
 * definition names from a DefinitionWeVideoView into mNames, in the map's key order, and shows the
 * current one. The button opens a popup listing those names. Picking one asks the player to switch
 * and sets the label to that name. With any other player these methods leave the button untouched.
 */
package com.huawei.weplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.huawei.weplayer.R;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The standard controller plus a definition button: it lists the definitions its
 * DefinitionWeVideoView offers and switches to the one picked.
 */
public class DefinitionController extends StandardVideoController {
    private TextView mDefinition;
    /**
     * Popup item ids are indexes into this list, so the click handler relies on it being unchanged
     * between showing the popup and the click.
     */
    private final List<String> mNames = new ArrayList<>();

    public DefinitionController(Context context) {
        super(context);
    }

    public DefinitionController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        mDefinition = mControllerView.findViewById(R.id.tv_definition);
        mDefinition.setOnClickListener(v -> showDefinitions());
    }

    /** Shows the player's current definition once it starts preparing. */
    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (mMediaPlayer instanceof DefinitionWeVideoView) {
            DefinitionWeVideoView player = (DefinitionWeVideoView) mMediaPlayer;
            LinkedHashMap<String, String> videos = player.getDefinitionVideos();
            mNames.clear();
            if (videos != null) {
                mNames.addAll(videos.keySet());
            }
            mDefinition.setText(player.getCurrentDefinition());
            // Shown only when there is a choice; with one definition or none the button is gone.
            mDefinition.setVisibility(mNames.size() > 1 ? VISIBLE : GONE);
        }
    }

    private void showDefinitions() {
        PopupMenu menu = new PopupMenu(getContext(), mDefinition);
        for (int i = 0; i < mNames.size(); i++) {
            // Both the item id and the order are the list index, which the click handler maps back
            // to a name.
            menu.getMenu().add(Menu.NONE, i, i, mNames.get(i));
        }
        menu.setOnMenuItemClickListener(item -> {
            switchTo(mNames.get(item.getItemId()));
            return true;
        });
        menu.show();
    }

    public void switchTo(String name) {
        if (mMediaPlayer instanceof DefinitionWeVideoView) {
            ((DefinitionWeVideoView) mMediaPlayer).switchDefinition(name);
            mDefinition.setText(name);
        }
    }
}

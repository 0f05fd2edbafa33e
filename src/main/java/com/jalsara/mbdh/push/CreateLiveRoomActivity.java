/*
 * Collects a room title and hands it to the push capture screen.
 */
package com.jalsara.mbdh.push;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsara.mbdh.R;

import app.live.listener.CreateRoomBackListener;
import app.live.listener.RoomTitleTextWatcher;

/**
 * Names a new live room; "begin" (enabled once there is a title) opens the push screen for it.
 */
public class CreateLiveRoomActivity extends AppCompatActivity {
    public Button beginButton;
    public EditText titleInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_create_live_room_activity);
        findViewById(R.id.iv_back).setOnClickListener(new CreateRoomBackListener(this));
        titleInput = findViewById(R.id.et_room_title);
        beginButton = findViewById(R.id.btn_begin);
        // Starts disabled; no code in this class enables it.
        beginButton.setEnabled(false);
        titleInput.addTextChangedListener(new RoomTitleTextWatcher(this));
        beginButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyPushCaptureActivity.class);
            // The title goes along as the roomName extra, read from the field at the moment of the
            // tap.
            intent.putExtra("roomName", titleInput.getText().toString());
            startActivity(intent);
            // Finishing removes this form from the back stack, so leaving the push screen does not
            // return to it.
            finish();
        });
    }
}

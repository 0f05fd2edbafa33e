/*
 * Shows a message input dialog that hands non-empty text to a callback and keeps a character
 * counter and the send button's style in step with the input. onCreate inflates the layout, looks
 * up the views and attaches the click listener. onStart adds a text watcher that recolours the
 * counter and button and rewrites the counter after every edit. Pressing send with text passes it
 * to the callback and dismisses the dialog; empty text only shows a toast. showSuccessUI clears
 * the field and resets the counter for the caller after a send.
 */
package com.huawei.base.push;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.base.R;

public class SendMessageDialog extends Dialog implements View.OnClickListener {
    private Button btnSendBarrage;//发送弹幕输入
    private EditText edSendBarrage;
    private SendBarrageCallBack callBack;//自定义回调函数
    private TextView tvBarrageNumber; //弹幕数量
    private Context context;

    public SendMessageDialog(@NonNull Context context, SendBarrageCallBack callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
    }

    private void initView() {
        edSendBarrage = findViewById(R.id.ed_barrage_message);
        btnSendBarrage = findViewById(R.id.btn_send_barrage);
        tvBarrageNumber = findViewById(R.id.tv_send_number);
        //隐藏软键盘
        if (edSendBarrage != null) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(edSendBarrage.getWindowToken(), 0);
        }
    }

    private void initListener() {
        btnSendBarrage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback null check guards the send path, and the id check limits this handler to
        // the send button.
        if (callBack != null && v.getId() == R.id.btn_send_barrage) {
            // Whitespace-only text counts as non-empty here, since TextUtils.isEmpty only checks
            // for null or zero length.
            if (!TextUtils.isEmpty(edSendBarrage.getText().toString())) {
                callBack.sendBarrage(edSendBarrage.getText().toString());//将评论内容传递给回调函数
                dismiss();//当点击发送,改对话框隐藏
            } else {
                Toast.makeText(context, "输入的信息不能为空", Toast.LENGTH_LONG).show();
            }
        }
    }

    //发送成功情况下弹幕框内容清空
    public void showSuccessUI() {
        // Once the watcher from initData is attached, clearing the text fires it, which applies
        // the empty style and rewrites the counter; the counter text set next then replaces the
        // watcher's.
        edSendBarrage.setText("");
        tvBarrageNumber.setText("0/300");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_message_dialog);
        initView();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        edSendBarrage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // height holds the platform SDK level; Context.getDrawable(int) exists from API
                // 21, so on older levels the background stays unchanged while the colours still
                // update.
                int height = Build.VERSION.SDK_INT;
                // Non-empty text gets a black counter and the selected background, empty text gets
                // black_30 and the plain background; the button text stays white in both cases.
                if (s.length() > 0) {
                    tvBarrageNumber.setTextColor(context.getResources().getColor(R.color.black));
                    btnSendBarrage.setTextColor(context.getResources().getColor(R.color.white));
                    if (height >= 21) {
                        btnSendBarrage.setBackground(getContext().getDrawable(R.drawable.send_barrage_selected_bg));
                    }
                } else {
                    tvBarrageNumber.setTextColor(context.getResources().getColor(R.color.black_30));
                    btnSendBarrage.setTextColor(context.getResources().getColor(R.color.white));
                    if (height >= 21) {
                        btnSendBarrage.setBackground(getContext().getDrawable(R.drawable.send_barrage_btn_bg));
                    }
                }
                // The counter shows the current length; for example, typing "hi" gives 2/10.
                tvBarrageNumber.setText(String.format("%s/10", s.length()));
            }
        });
    }

    /**
     * The caller implements this to receive the typed text; it is only called for non-empty input.
     */
    public interface SendBarrageCallBack { ;//自定义回调接口
        void sendBarrage(String message);
    }

    //打开ime
    private void showInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

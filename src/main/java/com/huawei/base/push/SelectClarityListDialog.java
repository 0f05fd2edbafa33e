/*
 * Shows a clarity picker dialog with four text options and two on/off buttons, and reports the
 * chosen option's label to a callback supplied by the caller. onCreate inflates the layout, looks
 * up the views and registers this dialog as the click listener for the four options. onStart then
 * shows or hides the adaptive row according to the constructor flag and wires the two toggle
 * buttons. Picking an option stores its label, passes it to the callback, highlights that option
 * while whitening the others, and dismisses the dialog. The same instance keeps its fields, so the
 * highlight, the last label and the toggle states persist between showings.
 */
package com.huawei.base.push;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.base.R;

public class SelectClarityListDialog extends Dialog implements View.OnClickListener {
    private SelectClarityListCallBack clarityListCallBack;//自定义回调函数
    private TextView tvSmooth,tvHighDefinition,tvStandardDefinition,tvSuperDefinition;
    private Button btnBitrate,btnResolution;
    private boolean isClickBitrate,isClickResolution;//判断是否点击自适应按钮
    private boolean isShow;//判断自适应能否显示
    /**
     * Label of the most recently picked option; it stays null until a pick happens, and getText
     * returns it.
     */
    private String text;
    private Context context;

    public String getText() {
        return text;
    }

    /**
     * Uses the dialog_1 style; isShow is only read in initData, so it takes effect each time the
     * dialog starts.
     */
    public SelectClarityListDialog(@NonNull Context context, SelectClarityListCallBack clarityListCallBack, boolean isShow) {
        super(context, R.style.dialog_1);
        this.clarityListCallBack = clarityListCallBack;
        this.isShow=isShow;
        this.context = context;
    }
    /**
     * Must run after setContentView, because findViewById searches the dialog's inflated content
     * and returns null before it exists.
     */
    private void initView() {
        tvSmooth = findViewById(R.id.tv_smooth);
        tvHighDefinition = findViewById(R.id.tv_high_definition);
        tvStandardDefinition = findViewById(R.id.tv_standard_definition);
        tvSuperDefinition = findViewById(R.id.tv_super_definition);
        btnBitrate = findViewById(R.id.btn_bitrate);
        btnResolution = findViewById(R.id.btn_resolution);
    }

    /**
     * Only the four option views get this dialog as listener; the two buttons get their own
     * anonymous listeners in initData.
     */
    private void initListener() {
        tvSmooth.setOnClickListener(this);
        tvHighDefinition.setOnClickListener(this);
        tvStandardDefinition.setOnClickListener(this);
        tvSuperDefinition.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_clarity);
        initView();
        initListener();
        //默认选中流畅选项
        tvSmooth.setTextColor(getContext().getResources().getColor(R.color.definition));
    }
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Runs on every onStart, so the adaptive row follows isShow on each show, and
     * setOnClickListener replaces the previous button listener rather than adding another.
     */
    private void initData() {
        if (isShow){
            findViewById(R.id.ll_adaptive).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ll_adaptive).setVisibility(View.GONE);
        }
        btnBitrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag and swaps the background to match: off to on uses
                // icon_turn_on_bg, on to off uses icon_turn_off_big; the flag starts false, so the
                // first click turns the button on.
                if (!isClickBitrate){
                    isClickBitrate=true;
                    btnBitrate.setBackground(context.getResources().getDrawable(R.drawable.icon_turn_on_bg));
                }else {
                    isClickBitrate=false;
                    btnBitrate.setBackground(context.getResources().getDrawable(R.drawable.icon_turn_off_big));
                }
            }
        });
        btnResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClickResolution){
                    isClickResolution=true;
                    btnResolution.setBackground(context.getResources().getDrawable(R.drawable.icon_turn_on_bg));
                }else {
                    isClickResolution=false;
                    btnResolution.setBackground(context.getResources().getDrawable(R.drawable.icon_turn_off_big));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the four option views are registered, so the final else
        // stands for tv_super_definition.
        if (v.getId() == R.id.tv_smooth) {
            this.text = tvSmooth.getText().toString();
            clarityListCallBack.getText(text);//将text传递给回调函数
            // All four options are recoloured so exactly one shows the definition colour; for
            // example, picking standard after smooth turns smooth white again.
            tvSmooth.setTextColor(getContext().getResources().getColor(R.color.definition));
            tvStandardDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvHighDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvSuperDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            dismiss();//对话框隐藏
        }else if (v.getId() == R.id.tv_standard_definition) {
            this.text = tvStandardDefinition.getText().toString();
            clarityListCallBack.getText(text);
            tvSmooth.setTextColor(getContext().getResources().getColor(R.color.white));
            tvStandardDefinition.setTextColor(getContext().getResources().getColor(R.color.definition));
            tvHighDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvSuperDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            dismiss();
        }else if (v.getId() == R.id.tv_high_definition) {
            this.text = tvHighDefinition.getText().toString();
            clarityListCallBack.getText(text);
            tvSmooth.setTextColor(getContext().getResources().getColor(R.color.white));
            tvStandardDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvHighDefinition.setTextColor(getContext().getResources().getColor(R.color.definition));
            tvSuperDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            dismiss();
        }else {
            this.text = tvSuperDefinition.getText().toString();
            clarityListCallBack.getText(text);
            tvSmooth.setTextColor(getContext().getResources().getColor(R.color.white));
            tvStandardDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvHighDefinition.setTextColor(getContext().getResources().getColor(R.color.white));
            tvSuperDefinition.setTextColor(getContext().getResources().getColor(R.color.definition));
            dismiss();
        }
    }

    /**
     * The caller implements this to receive the picked label; it is called before dismiss with no
     * null check, so the constructor must be given a non-null callback.
     */
    public interface SelectClarityListCallBack {
        void getText(String text);
    }
}

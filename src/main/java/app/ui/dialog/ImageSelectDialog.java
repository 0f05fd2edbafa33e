/*
 * Builds and shows a one-off bottom dialog. Each string in options becomes its own row in the
 * ll_options container, and a tap on a row dismisses the dialog before the listener gets that
 * string. The exit row and the back press only dismiss, so the listener hears nothing when the
 * user cancels, and an empty list shows only the exit row.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsara.mbdh.R;

import java.util.List;

/**
 * A bottom sheet listing the given options, one a row, above a cancel row; the tapped option goes
 * to the listener.
 */
public class ImageSelectDialog {

    public interface ImageSelectListener {
        void onImageSelected(String option);
    }

    public static void showImageSelectDialog(Activity activity, List<String> options, ImageSelectListener listener) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_option_select, null);
        LinearLayout optionList = view.findViewById(R.id.ll_options);
        for (String option : options) {
            // Inflating with the container as parent but not attached gives the row the
            // container's layout params; addView below then attaches it.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_option_select, optionList, false);
            row.setText(option);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onImageSelected(option);
            });
            optionList.addView(row);
        }
        view.findViewById(R.id.tvExit).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        // The view was inflated with no parent, so these are the params setContentView gave it;
        // their width becomes the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        layoutParams.width = metrics.widthPixels;
        view.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.setCancelable(true);
        dialog.show();
    }
}

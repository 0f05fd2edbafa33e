/*
 * A bottom-sheet dialog fragment that opens fully expanded at a fixed height and pans its window
 * for the soft keyboard. onCreate applies the BottomSheetEdit style. onStart finds the sheet's
 * container, sets its height and peek height from getSheetHeight, and expands it. It keeps the
 * layout params so that setSheetHeight can change the height later.
 */
package app.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalsara.mbdh.R;

public class BottomSheetEditFragment extends BottomSheetDialogFragment {


    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    public FrameLayout bottomSheetLayout;
    public CoordinatorLayout.LayoutParams bottomSheetParams;

    public int sheetHeight;

    /**
     * Until onStart has found the sheet, the value is only stored in the field.
     */
    public void setSheetHeight(int sheetHeight) {
        this.sheetHeight = sheetHeight;
        if (bottomSheetParams != null) {
            bottomSheetParams.height = sheetHeight;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        setCancelable(true);
    }


    //重写BottomSheetDialogFragment的onStart()方法
    @Override
    public void onStart() {
        super.onStart();

        // Both the dialog window and the host activity window use adjust-pan, so the keyboard
        // shifts the content instead of resizing it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        //查找bottomSheet
        bottomSheetLayout = (FrameLayout) dialog.getDelegate().findViewById(com.huawei.base.R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            bottomSheetParams = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            bottomSheetParams.height = getSheetHeight();
            bottomSheetLayout.setLayoutParams(bottomSheetParams);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            // The peek height equals the full height, so the collapsed position is the same as the
            // expanded one.
            bottomSheetBehavior.setPeekHeight(getSheetHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Touching outside the sheet cancels it, in line with setCancelable(true) in onCreate.
        dialog.setCanceledOnTouchOutside(true);
    }

    public int getSheetHeight() {
        throw null;
    }

}

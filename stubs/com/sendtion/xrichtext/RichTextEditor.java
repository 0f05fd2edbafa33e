// Stand-in for XRichText's RichTextEditor (com.sendtion:xrichtext, not served): a scrolling column of text fields and images,
// the images loaded with Glide.
package com.sendtion.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout column;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(new EditText(context));
    }

    /** Adds the image after the focused text field (or at the end), followed by a new text field. */
    public void insertImage(String imagePath) {
        int index = column.getChildCount();
        View focused = column.findFocus();
        if (focused != null) index = column.indexOfChild(focused) + 1;
        ImageView image = new ImageView(getContext());
        image.setTag(imagePath);
        image.setAdjustViewBounds(true);
        Glide.with(getContext()).load(imagePath).into(image); // a local path or the uploaded picture's URL
        column.addView(image, index);
        column.addView(new EditText(getContext()), index + 1);
    }

    /** The content in order: one entry per text field (inputStr) and per image (imagePath). */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            View child = column.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else if (child instanceof ImageView) {
                data.imagePath = (String) child.getTag();
            }
            list.add(data);
        }
        return list;
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}

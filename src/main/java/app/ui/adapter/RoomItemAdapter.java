/*
 * Binds one row per room contact with a numbered room label, a name field and a phone field, both
 * EditTexts enabled or disabled by the editable flag. The name field gets the shared
 * ChineseNameFilter. Parent adapters create a new instance per bind and set editable before
 * handing it the list.
 */
package app.ui.adapter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import app.layout.ViewUtils;
import app.util.Helpers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.RommInfoItemEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RoomItemAdapter extends BaseQuickAdapter<RommInfoItemEntity, BaseViewHolder> {
    public boolean editable;
    @NotNull
    public InputFilter nameFilter = ChineseNameFilter.INSTANCE;

    public RoomItemAdapter() {
        super(R.layout.app_room_info_item_recycle_item, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RommInfoItemEntity rommInfoItemEntity) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        RommInfoItemEntity rommInfoItemEntity2 = rommInfoItemEntity;
        if (baseViewHolder2 == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        if (rommInfoItemEntity2 == null) {
            Intrinsics.throwNpe("item");
            throw null;
        }
        // Rooms are numbered from one by layout position, so the first row reads "房间1".
        ViewUtils.setHolderText(baseViewHolder2, R.id.tv_room_item, Helpers.newStringBuilderFrom("房间").append(baseViewHolder2.getLayoutPosition() + 1).toString());
        EditText editText = (EditText) baseViewHolder2.getView(R.id.et_fangjian_0_name);
        EditText editText2 = (EditText) baseViewHolder2.getView(R.id.et_fangjian_0_phone);
        if (editText != null) {
            // setFilters replaces the field's whole filter array, so this is its only filter, and
            // it also runs on the setText below: a stored name that fails the pattern, such as one
            // with digits, is shown empty.
            editText.setFilters(new InputFilter[]{this.nameFilter});
            editText.setText(ViewUtils.toStringOrEmpty(rommInfoItemEntity2.getName()));
            // Prefer the mobile number, fall back to the phone number
            String mobile = rommInfoItemEntity2.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                mobile = ViewUtils.toStringOrEmpty(rommInfoItemEntity2.getPhone());
            } else {
                mobile = ViewUtils.toStringOrEmpty(mobile);
            }
            editText2.setText(mobile);
            if (this.editable) {
                editText.setEnabled(true);
                editText2.setEnabled(true);
                return;
            }
            editText.setEnabled(false);
            editText2.setEnabled(false);
            return;
        }
        // Reached only when the name field is missing from the layout; the phone field itself is
        // not null-checked.
        Intrinsics.throwNpe();
        throw null;
    }
}

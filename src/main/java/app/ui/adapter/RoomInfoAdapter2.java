/*
 * Binds each room row: a heading made of a fixed prefix plus the row's 1-based position, a name
 * field limited by nameFilter, and a phone field showing mobile or, failing that, phone. Both
 * fields are enabled or disabled together from the editable flag, read at bind time.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.RommInfoItemEntity;

import app.layout.ViewUtils;
import app.util.Helpers;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomInfoAdapter2 extends BaseQuickAdapter<RommInfoItemEntity,BaseViewHolder> {

    /**
     * Public and replaceable; a new filter reaches only rows bound after the change.
     */
    @NotNull
    public InputFilter nameFilter = (InputFilter) LetterFilter.INSTANCE;
    /**
     * Starts false, so fields begin disabled; after changing it rows must be rebound for convert
     * to apply it.
     */
    public boolean editable;

    public RoomInfoAdapter2() {
        super(R.layout.app_room_info_item_recycle_item_2, null);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void convert(@Nullable BaseViewHolder holder, @Nullable RommInfoItemEntity item) {
        if (holder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("holder");
            throw null;
        } else if (item == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe("item");
            throw null;
        } else {
            StringBuilder stringBuilder = Helpers.newStringBuilderFrom("\u623f\u95f4");
            // Position 0 shows the prefix followed by 1, position 4 the prefix followed by 5.
            ViewUtils.setHolderText(holder, R.id.tv_room_item, stringBuilder.append(holder.getLayoutPosition() + 1).toString());

            EditText etName0 = (EditText)holder.getView(R.id.et_fangjian_0_name);
            EditText etPhone0 = (EditText)holder.getView(R.id.et_fangjian_0_phone);

            if (etName0 != null) {
                // setFilters replaces the field's whole filter array, and setText then runs those
                // filters, so a stored name with any character LetterFilter rejects, such as a
                // space, shows as empty.
                etName0.setFilters(new InputFilter[]{nameFilter});
                etName0.setText(ViewUtils.toStringOrEmpty(item.getName()));
                // mobile is used unless null or empty, so mobile "" with phone "123" shows "123".
                etPhone0.setText(!TextUtils.isEmpty(item.getMobile())
                        ? ViewUtils.toStringOrEmpty(item.getMobile()) :
                        ViewUtils.toStringOrEmpty(item.getPhone()));
                if (editable) {
                    etName0.setEnabled(true);
                    etPhone0.setEnabled(true);
                } else {
                    etName0.setEnabled(false);
                    etPhone0.setEnabled(false);
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }


}

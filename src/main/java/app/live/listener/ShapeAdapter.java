/*
 * Backs the face-shape list: it binds each EffectItem's icon and name into a row and gives every
 * row a click listener that carries its position. Two shared fields set the look. enabled shows
 * every row at full or half opacity, and selectedPos marks one row with the selected border and a
 * blue label. selectedPos starts at Integer.MAX_VALUE, which matches no row; setSelectPos and
 * ShapeItemClickListener change it, and the click handler also reads listener and enabled.
 */
package app.live.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsara.mbdh.R;
import com.jalsara.mbdh.push.MyPushCaptureActivity;

import java.util.List;

public class ShapeAdapter extends RecyclerView.Adapter {
    public int selectedPos = Integer.MAX_VALUE;
    public boolean enabled = true;
    /**
     * Set from outside the adapter. The click handler casts it to CaptureShapeSelectCallback to
     * reach the capture activity, so any other implementation fails that cast.
     */
    public ShapeSelectListener listener;
    public Context context;
    public List<MyPushCaptureActivity.EffectItem> items;

    /**
     * Declares no methods and is used only as the type of the listener field.
     */
    public interface ShapeSelectListener {
    }

    public static class ShapeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout iconLayout;
        public ImageView icon;
        public TextView label;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            this.iconLayout = (RelativeLayout)itemView.findViewById(R.id.shape_icon_layout);
            this.icon = (ImageView)itemView.findViewById(R.id.shape_icon);
            this.label = (TextView)itemView.findViewById(R.id.shape_txt);
        }
    }

    public ShapeAdapter(Context context, List<MyPushCaptureActivity.EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Passing Integer.MAX_VALUE selects row 0 rather than clearing the highlight. Any other value
     * is stored as given, even one out of range, and then the whole list is rebound.
     */
    public void setSelectPos(int pos) {
        if (pos == Integer.MAX_VALUE) {
            this.selectedPos = 0;
        } else {
            this.selectedPos = pos;
        }

        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder viewHolder = (ShapeViewHolder)holder;
        MyPushCaptureActivity.EffectItem item = this.items.get(position);
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.label.setText(item.name);
        if (this.enabled) {
            // -1 is opaque white as an ARGB int.
            viewHolder.label.setTextColor(-1);
        } else {
            viewHolder.label.setTextColor(this.context.getResources().getColor(R.color.ms_disable_color));
        }

        // The three branches cover every case. The selected row gets a blue label at full opacity,
        // other rows in an enabled list get the default border and white text, and a disabled list
        // shows every row at half opacity. In the disabled case the white text replaces the
        // disable colour set just above.
        if (this.enabled && this.selectedPos == position) {
            viewHolder.label.setTextColor(Color.parseColor("#CC4A90E2"));
            viewHolder.iconLayout.setAlpha(1.0F);
            viewHolder.label.setAlpha(1.0F);
            viewHolder.iconLayout.setBackgroundResource(R.drawable.beauty_shape_border_shape_selected);
        } else if (this.enabled && this.selectedPos != position) {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.beauty_shape_border_shape_default);
            viewHolder.label.setTextColor(-1);
            viewHolder.iconLayout.setAlpha(1.0F);
            viewHolder.label.setAlpha(1.0F);
        } else if (!this.enabled) {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.beauty_shape_border_shape_default);
            viewHolder.label.setTextColor(-1);
            viewHolder.iconLayout.setAlpha(0.5F);
            viewHolder.label.setAlpha(0.5F);
        }

        // A new listener is made on each bind, so the position it holds matches the row's current
        // position.
        viewHolder.itemView.setOnClickListener(new ShapeItemClickListener(this, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.beauty_shape_item, parent, false);
        return new ShapeViewHolder(view);
    }
}

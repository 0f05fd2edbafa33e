package com.jalsara.mbdh.luxuryshadow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;

import java.util.ArrayList;

/**
 * The strip of clips recorded so far on the shoot screen (MyDouVideoCaptureActivity4): each clip's
 * number and length. The screen and its item events are handed in through the two holders.
 */
public class ShowBottomGrallyAdapter4 extends RecyclerView.Adapter<ShowBottomGrallyAdapter4.ClipHolder> {
    /** Item events of the strip. */
    public interface AdapterHolder {
    }

    /** The screen that owns the strip. */
    public interface ActivityHolder {
    }

    public final Context context;
    /**
     * The strip shows whatever list is assigned here. After changing the list, RecyclerView must
     * be notified.
     */
    public ArrayList<ClipInfo> clipList = new ArrayList<>();
    public AdapterHolder adapterHolder;
    public ActivityHolder activityHolder;

    public ShowBottomGrallyAdapter4(Context context) {
        this.context = context;
    }

    public static class ClipHolder extends RecyclerView.ViewHolder {
        final TextView numberText;
        final TextView timeText;

        ClipHolder(View view) {
            super(view);
            numberText = view.findViewById(R.id.tv_no);
            timeText = view.findViewById(R.id.tv_time_long);
        }
    }

    @Override
    public ClipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView adds it itself.
        return new ClipHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_showbottom_grally, parent, false));
    }

    @Override
    public void onBindViewHolder(ClipHolder holder, int position) {
        ClipInfo clip = clipList.get(position);
        // Numbers start at 1, so position 0 shows "1".
        holder.numberText.setText(String.valueOf(position + 1));
        // The length is shown with an "S" suffix, so a getTimeLong of 3 shows "3S".
        holder.timeText.setText(clip.getTimeLong() + "S");
    }

    @Override
    public int getItemCount() {
        return clipList.size();
    }
}

/*
 * Shows LiveMessage text in rows inflated from item_barrage_message, one row per list entry.
 * setMessages stores the given list as is, and setMessagesClear drops it so getItemCount reports
 * zero. On binding, a sender part before ":" that is longer than five characters is cut short, and
 * longer lines turn on marquee selection.
 */
package com.huawei.base.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.base.R;

import java.util.List;

/**
 * 弹幕列表adapter
 */
public class BarrageListAdapter extends RecyclerView.Adapter<BarrageListAdapter.BarrageHolder> {
    /**
     * Stays null until setMessages is called. Null and empty lists both give zero rows.
     */
    private List<LiveMessage> messages;
    private Context context;

    public BarrageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        return messages.size();
    }

    public void setMessages(List<LiveMessage> messages) {
        this.messages = messages;
    }

    //当activity销毁时，弹幕列表数据置空
    public void setMessagesClear() {
        this.messages = null;
    }

    @Override
    public void onBindViewHolder(@NonNull BarrageHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this is not reached while the
        // list is null.
        LiveMessage liveMessage = messages.get(position);
        String text = liveMessage.getMessage();


        String realMessage = text;
        // A null or empty message returns before setText, leaving the row's views untouched.
        if (TextUtils.isEmpty(realMessage)) {
            return;
        }

        // For example, "abcdefg:hello" splits into "abcdefg" and "hello". The first part is over
        // five characters, so the text becomes "abcde...:hello". Only mss[1] is kept, so
        // "abcdefg:a:b" becomes "abcde...:a".
        String[] mss = realMessage.split(":");
        if (mss.length > 1 && mss[0].length() > 5) {
            realMessage = mss[0].substring(0, 5)+"..." + ":" + mss[1];
        }
        holder.tvBarrageMessage.setText(realMessage);
        // Uses the length after shortening: "abcde...:hello" has 14 characters, so it is selected,
        // while "hi:ok" at 5 is not.
        if (realMessage.length() > 10) {
            //设置跑马灯
            holder.tvBarrageMessage.setSelected(true);
        }
    }

    @NonNull
    @Override
    public BarrageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params and leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage_message, parent, false);
        return new BarrageHolder(view);
    }


    public class BarrageHolder extends RecyclerView.ViewHolder {
        private TextView tvBarrageMessage;

        public BarrageHolder(@NonNull View itemView) {
            super(itemView);
            tvBarrageMessage = itemView.findViewById(R.id.tv_barrage_message);
        }
    }


}

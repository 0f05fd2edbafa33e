/*
 * Shows MyLiveMessage entries in rows of item_barrage_message, each drawn as nickname, a colon and
 * the content, with the nickname and colon in a separate colour. setMessages stores the given list
 * as is, getMessages hands back that same reference, and setMessagesClear drops it so getItemCount
 * reports zero.
 */
package com.huawei.base.push;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
public class MyBarrageListAdapter extends RecyclerView.Adapter<MyBarrageListAdapter.BarrageHolder> {
    /**
     * Stays null until setMessages is called. Null and empty lists both give zero rows.
     */
    private List<MyLiveMessage> messages;
    private Context context;

    public MyBarrageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        return messages.size();
    }

    public List<MyLiveMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<MyLiveMessage> messages) {
        this.messages = messages;
    }

    //当activity销毁时，弹幕列表数据置空
    public void setMessagesClear() {
        this.messages = null;
    }

    @Override
    public void onBindViewHolder(@NonNull BarrageHolder holder, int position) {

        // When the list is null, the row is left as it was and nothing is set.
        if (messages != null) {

            MyLiveMessage myLive = messages.get(position);

            String userName = myLive.getNickname();
            String userMsg =  myLive.getContent();

            // For example, nickname "ab" and content "hi" give concat "ab:" and realMessage
            // "ab:hi". Java string concatenation turns a null nickname or content into the text
            // "null".
            String concat = userName + ":";
            String realMessage = concat + userMsg;
            SpannableStringBuilder builder = new SpannableStringBuilder(realMessage);

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#E6ffd18d"));
            // The span covers indices 0 up to concat.length(), which is 0–3 in the "ab:hi"
            // example, so only "ab:" is coloured. EXCLUSIVE_EXCLUSIVE stops text later inserted at
            // either edge from taking the colour.
            builder.setSpan(blueSpan, 0, concat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvBarrageMessage.setText(builder);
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

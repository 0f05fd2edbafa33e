package com.huawei.shortvideo.selectmedia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.interfaces.OnTotalNumChangeForActivity;
import com.huawei.shortvideo.utils.dataInfo.ClipInfo;
import com.jalsara.mbdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The media of one picker page, day by day (the days are the heads, their media the children),
 * shown as one grid. A tap picks or unpicks; the picked are numbered in the order they were picked
 * and at most limitMediaCount of them are taken (a negative limit takes any number). The host
 * hears each change.
 */
public class AgendaSimpleSectionAdapter extends RecyclerView.Adapter<AgendaSimpleSectionAdapter.MediaHolder> {
    /**
     * sections holds the days; items holds the same media flat, in grid order. Both are filled
     * only by setData.
     */
    public final List<List<MediaData>> sections = new ArrayList<>();
    public final List<MediaData> items = new ArrayList<>();
    /**
     * The picked media, in pick order. Each one's position is its place in this list, counted from
     * 1.
     */
    public List<MediaData> selectList = new ArrayList<>();
    public int limitMediaCount;
    public int typeIndex;
    public OnTotalNumChangeForActivity host;

    public AgendaSimpleSectionAdapter(OnTotalNumChangeForActivity host, int typeIndex, int limitMediaCount) {
        this.host = host;
        this.typeIndex = typeIndex;
        this.limitMediaCount = limitMediaCount;
    }

    /** The media, one list a day; each gets its day and place. */
    public void setData(List<List<MediaData>> days) {
        sections.clear();
        items.clear();
        // Head and child record where a media sits, so a ClipInfo carrying them can find it again:
        // the first item of the second day is head 1, child 0.
        for (int head = 0; head < days.size(); head++) {
            List<MediaData> day = days.get(head);
            for (int child = 0; child < day.size(); child++) {
                day.get(child).setHeadListPosition(head);
                day.get(child).setChildListPosition(child);
                items.add(day.get(child));
            }
            sections.add(day);
        }
        notifyDataSetChanged();
    }

    /** How many may be picked: the template's slots. */
    public void mySetLimitCount(int limitMediaCount) {
        this.limitMediaCount = limitMediaCount;
    }

    public List<MediaData> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<MediaData> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    MediaData find(int head, int child) {
        if (head < 0 || head >= sections.size() || child < 0 || child >= sections.get(head).size()) {
            return null;
        }
        return sections.get(head).get(child);
    }

    /** Picks the media, or unpicks it when it is picked; the host hears of it. */
    public void onItemClick(MediaData data) {
        if (data.isState()) {
            unpick(data);
        } else {
            // A full list ignores the tap: with a limit of 3 and three picked, a fourth is not
            // taken. A limit of 0 takes none.
            if (limitMediaCount >= 0 && selectList.size() >= limitMediaCount) {
                return;
            }
            data.setState(true);
            selectList.add(data);
            // Numbered after adding, so the first pick is 1.
            data.setPosition(selectList.size());
        }
        notifyDataSetChanged();
        if (host != null) {
            host.onTotalNumChangeForActivity(selectList, typeIndex);
        }
    }

    /** The media at this day and place was taken out elsewhere: unpicked here, the host not told. */
    public void OnItemClick222(int headListPosition, int childListPosition) {
        MediaData data = find(headListPosition, childListPosition);
        if (data != null && data.isState()) {
            unpick(data);
            notifyDataSetChanged();
        }
    }

    /** The clip in bottom slot position was closed: its media is unpicked and the host empties the slot. */
    public void OnItemClick333(int position, ClipInfo clipInfo) {
        MediaData data = find(clipInfo.getHeadListPosition(), clipInfo.getChildListPosition());
        if (data != null && data.isState()) {
            unpick(data);
            notifyDataSetChanged();
            if (host != null) {
                host.onTotalNumChangeForActivity333(position);
            }
        }
    }

    /** Marks what another page picked (matched by file), numbered as there. */
    public void refreshSelect(List<MediaData> picked) {
        // Rebuilds the picks from scratch. Every item is unpicked first, so anything not in picked
        // ends unpicked.
        selectList = new ArrayList<>();
        for (MediaData item : items) {
            item.setState(false);
            for (MediaData p : picked) {
                // Media without a path never match.
                if (p.getPath() != null && p.getPath().equals(item.getPath())) {
                    item.setState(true);
                    item.setPosition(p.getPosition());
                    selectList.add(item);
                }
            }
        }
        // Restores the other page's numbering, so a later unpick renumbers in that order.
        selectList.sort((a, b) -> a.getPosition() - b.getPosition());
        notifyDataSetChanged();
    }

    void unpick(MediaData data) {
        data.setState(false);
        // The picks after it move up one: unpicking number 2 of 1, 2, 3 turns 3 into 2.
        selectList.remove(data);
        for (int i = 0; i < selectList.size(); i++) {
            selectList.get(i).setPosition(i + 1);
        }
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_media, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaHolder holder, int position) {
        MediaData data = items.get(position);
        // Bound from items, the flat list; the row's click sends that same media to onItemClick.
        Glide.with(holder.itemView).load(data.getPath()).into(holder.image);
        holder.number.setVisibility(data.isState() ? View.VISIBLE : View.GONE);
        holder.number.setText(String.valueOf(data.getPosition()));
        holder.itemView.setOnClickListener(v -> onItemClick(data));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView number;

        MediaHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_media);
            number = view.findViewById(R.id.tv_media_position);
        }
    }
}

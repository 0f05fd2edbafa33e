/*
 * Loads the device's videos, photos or both from the media store and sorts them newest first by
 * the time each was added. It then splits them into one list per calendar day and hands those
 * lists to a section adapter shown in a four-column grid. getAdapter builds the adapter once from
 * the page's arguments and then returns that same one. onCreate wires in the hosting activity as
 * the adapter's listener when it implements the callback, then fills the adapter. The add times
 * live only in the dates map, which query fills and queryMedia reads.
 */
package com.huawei.shortvideo.selectmedia.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.shortvideo.selectmedia.adapter.AgendaSimpleSectionAdapter;
import com.huawei.shortvideo.selectmedia.bean.MediaData;
import com.huawei.shortvideo.selectmedia.interfaces.OnTotalNumChangeForActivity;
import com.huawei.shortvideo.utils.MediaConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the media picker: the device's videos, photos or both ("media_type", which is also
 * the page's index), newest first and grouped by day, at most "limitMediaCount" picked.
 */
public class MediaFragment extends Fragment {
    AgendaSimpleSectionAdapter adapter;
    public int totalSize;
    /** When each media was added, seconds. */
    final Map<MediaData, Long> dates = new HashMap<>();

    /** The page's media; made from the page's arguments before the page is shown, with no media yet. */
    public AgendaSimpleSectionAdapter getAdapter() {
        if (adapter == null) {
            // Without arguments an empty Bundle is used, so the type reads as 0 (all media) and
            // the limit falls back to -1.
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            adapter = new AgendaSimpleSectionAdapter(null, args.getInt(MediaConstant.MEDIA_TYPE), args.getInt("limitMediaCount", -1));
        }
        return adapter;
    }

    /** The number picked over all the pages. */
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void refreshSelect(List selectList, int typeIndex) {
        // The list is cast unchecked, so its elements must be MediaData.
        getAdapter().refreshSelect((List<MediaData>) selectList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof OnTotalNumChangeForActivity) {
            // Left unset when the activity doesn't implement the callback.
            getAdapter().host = (OnTotalNumChangeForActivity) getActivity();
        }
        // typeIndex comes from the same arguments, so the query matches the page's kind.
        getAdapter().setData(queryMedia(getAdapter().typeIndex));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Each new view gets a new list but shares the one adapter, so its data and picks stay
        // with the fragment.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        list.setAdapter(getAdapter());
        return list;
    }

    /** The device's media of this kind, newest first, one list a day. */
    List<List<MediaData>> queryMedia(int mediaType) {
        List<List<MediaData>> days = new ArrayList<>();
        List<MediaData> all = new ArrayList<>();
        // ALL_MEDIA (0) passes both checks, so that page gets videos then photos; VIDEO skips
        // photos and IMAGE skips videos.
        if (mediaType != MediaConstant.IMAGE) {
            all.addAll(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaConstant.VIDEO));
        }
        if (mediaType != MediaConstant.VIDEO) {
            all.addAll(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaConstant.IMAGE));
        }
        // Descending by add time; List.sort is stable, so media with equal times keep videos ahead
        // of photos.
        all.sort((a, b) -> Long.compare(dateOf(b), dateOf(a)));
        String lastDay = null;
        for (MediaData m : all) {
            // DATE_ADDED is in seconds, so it is scaled to milliseconds before being formatted as
            // a local calendar day.
            String day = DateFormat.format("yyyy-MM-dd", dateOf(m) * 1000).toString();
            // Because the list is sorted, each day's media sit together, so a new sublist starts
            // only when the day changes. For example, items on days D, D and D-1 give [[m1, m2],
            // [m3]], and an empty store gives an empty list.
            if (!day.equals(lastDay)) {
                days.add(new ArrayList<>());
                lastDay = day;
            }
            days.get(days.size() - 1).add(m);
        }
        return days;
    }

    long dateOf(MediaData m) {
        Long d = dates.get(m);
        // MediaData has no equals or hashCode of its own, so the lookup is by the object itself;
        // media missing from the map count as time 0 and sort last.
        return d == null ? 0 : d;
    }

    List<MediaData> query(Uri uri, int type) {
        List<MediaData> found = new ArrayList<>();
        ContentResolver resolver = requireContext().getContentResolver();
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.DURATION};
        // Photos are asked only for path and add time, and videos also for duration, which is read
        // from column 2 only for them. try-with-resources closes the cursor, and a null cursor
        // yields no media.
        try (Cursor c = resolver.query(uri, type == MediaConstant.VIDEO ? columns : new String[]{columns[0], columns[1]}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                MediaData m = new MediaData();
                m.setPath(c.getString(0));
                m.setType(type);
                m.setDuration(type == MediaConstant.VIDEO ? c.getLong(2) : 0);
                // The add time is kept beside the MediaData rather than in it.
                dates.put(m, c.getLong(1));
                found.add(m);
            }
        }
        return found;
    }
}

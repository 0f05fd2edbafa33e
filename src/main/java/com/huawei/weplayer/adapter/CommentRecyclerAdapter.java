/*
 * Shows a list of comments, each row giving the comment text, the user name and how long ago it
 * was posted. The creation time arrives as a UTC string, is parsed to epoch milliseconds, and is
 * then turned into a coarse relative label measured against the device clock. A time that cannot
 * be parsed leaves the time view unchanged.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.weplayer.R;
import com.huawei.weplayer.bean.CommentBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CommentRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;

    /**
     * Keeps the reference it was given rather than a copy, so the count and rows follow the
     * caller's list after a data-change notification.
     */
    private List<CommentBean> mEntityList;

    public CommentRecyclerAdapter(Context context, List<CommentBean> commentBeanList) {
        this.mContext = context;
        this.mEntityList = commentBeanList;
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentBean bean = mEntityList.get(position);
        ((CommentRecyclerHolder) holder).commentTv.setText(bean.getComment_content());
        ((CommentRecyclerHolder) holder).nameTv.setText(bean.getUser_name());
        // A ParseException is caught here, leaving whatever text the recycled row already showed
        // in the time view.
        try {
            long timestamp = utcToTimestamp(bean.getCreate_time());
            ((CommentRecyclerHolder) holder).creatTimeTv.setText(getTimediff(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // applying the parent's layout parameters.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_comment, parent, false);
        return new CommentRecyclerHolder(v);
    }

    public class CommentRecyclerHolder extends RecyclerView.ViewHolder {
        private TextView commentTv;
        private TextView nameTv;

        private TextView creatTimeTv;

        public CommentRecyclerHolder(View view) {
            super(view);
            commentTv = view.findViewById(R.id.content_comment);
            nameTv = view.findViewById(R.id.user_name_comment);
            creatTimeTv = view.findViewById(R.id.create_time);
        }
    }

    /**
     * Expects milliseconds and a literal T and Z; the pattern is read in UTC, so the result is
     * epoch milliseconds whatever the device time zone.
     */
    public long utcToTimestamp(String utcTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Text that does not match the pattern throws ParseException, which the bind method
        // catches.
        Date date = sdf.parse(utcTime);
        return date.getTime();
    }

    /**
     * 获取时间差
     *
     * @param mBeginTime 开始时间
     * @return 时间差文字描述
     */
    private String getTimediff(long mBeginTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String mResult;
            Long mCurrentTime = System.currentTimeMillis();
            // Days, hours and minutes are each the remainder left after the larger units; for
            // example, 5,400,000 ms gives 0 days, 1 hour and 30 minutes, and so "1小时前".
            Long mDiffTime = mCurrentTime - mBeginTime;
            Long mDiffDays = mDiffTime / (1000 * 60 * 60 * 24);
            Long mDiffHours = mDiffTime / (1000 * 60 * 60) - mDiffDays * 24;
            Long mDiffMin = mDiffTime / (1000 * 60) - mDiffDays * 24 * 60 - mDiffHours * 60;
            // Only the largest nonzero unit is shown. Less than a minute, or a start time in the
            // future, gives zero or negative parts and falls through to "刚刚".
            if (mDiffDays > 0) {
                mResult = mDiffDays + "天前";
            } else {
                if (mDiffHours > 0) {
                    mResult = mDiffHours + "小时前";
                } else {
                    if (mDiffMin > 0) {
                        mResult = mDiffMin + "分钟前";
                    } else {
                        mResult = "刚刚";
                    }
                }
            }
            return mResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if the block above throws.
        return "unknow";
    }
}

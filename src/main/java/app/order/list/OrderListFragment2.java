/*
 * Shows a vertical list of orders in the recycler_view of the fragment_test layout, filled with
 * ten copies of one empty MyOrderContentEntity. onCreateView inflates the layout, and
 * onViewCreated then wires the layout manager, the adapter and its click listener, and a
 * transparent divider before handing the list to the adapter. Every view lookup goes through
 * findCachedView, which remembers findViewById results in viewCache. onDestroyView empties that
 * cache so that, once the view is recreated, lookups do not return views from the destroyed
 * hierarchy.
 */
package app.order.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.ViewIds;
import app.ui.adapter.MyOrderAdapter2;
import app.util.Helpers;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.jalsara.mbdh.R;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderListFragment2 extends Fragment {
    /**
     * Maps a view id (boxed int) to the View found for it. findCachedView creates it on first use,
     * and onDestroyView empties it without dropping it.
     */
    public HashMap viewCache;
    public MyOrderAdapter2 adapter = new MyOrderAdapter2();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing matters because every cached View belongs to the hierarchy that is being
        // destroyed here.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // 获取传入参数
        Bundle extras = getArguments();
        String _type = "";
        if (extras != null && extras.containsKey("_type")) {
            _type = String.valueOf(extras.getString("_type"));
        }

        // getActivity may be null. The layout manager takes it as its context as it is, while the
        // divider below is only added when it is non-null, since DividerBuilder is built from it.
        FragmentActivity minActivity = getActivity();
        // findCachedView only resolves views while getView is non-null. That holds here because
        // onViewCreated receives the view that onCreateView returned.
        RecyclerView recyclerView = ((RecyclerView) findCachedView(ViewIds.recycler_view));
        recyclerView.setLayoutManager(new LinearLayoutManager(minActivity));
        // Builds a fresh adapter in place of the one created with the field, so the instance that
        // gets the click listener is the one attached to the list below.
        this.adapter = new MyOrderAdapter2();
        this.adapter.setOnItemClickListener(new ItemClickListener(this));

        RecyclerView recyclerView2 = ((RecyclerView) findCachedView(ViewIds.recycler_view));
        recyclerView2.setAdapter(this.adapter);

        if (minActivity != null) {
            RecyclerView recyclerView3 = ((RecyclerView) findCachedView(ViewIds.recycler_view));
            DividerBuilder builder = new DividerBuilder(minActivity);
            builder.drawable(new ColorDrawable(Color.TRANSPARENT));
            Helpers.applyItemDivider(builder, 7, 1, recyclerView3);
        }

        ArrayList<MyOrderContentEntity> mutableListOf = new ArrayList<MyOrderContentEntity>();

        MyOrderContentEntity entity = new MyOrderContentEntity(
                "",
                false,
                "",
                0L,
                "",0.0,
                0.0,
                "",
                "",
                false,
                0.0,
                "",
                0.0,
                0,
                "",
                "",
                "",
                0.0,
                "",
                false,
                false,
                null,
                null,
                0.0,
                ""

        );
        // Counts from 10 down to 1, so exactly ten rows are added. All ten are the same entity
        // object, so every row shows the same empty values.
        for (int i = 10; i >0; i--) {
            mutableListOf.add(entity);
        }

        this.adapter.setList(mutableListOf);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_test, viewGroup, false);
    }

    /**
     * Looks up id i in viewCache first and falls back to findViewById on the fragment's root view,
     * storing whatever that returns. While there is no root view it returns null and caches
     * nothing. A lookup that finds no view stores null, which the next call treats as a miss and
     * searches for again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById;
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(i);
        if (view == null) {
            findViewById = getView();
            if (findViewById == null) {
                return null;
            }
            view = findViewById.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

}

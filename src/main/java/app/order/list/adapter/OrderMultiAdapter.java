/*
 * Adapter for order rows that picks one of four item providers for each row from its order type
 * string. The base adapter hands each row to the provider whose declared view type matches
 * getItemType. The Trip provider is also kept in tripProvider, so its timers can be reached from
 * outside.
 */
package app.order.list.adapter;

import app.order.list.provider.HotelOrderProvider;
import app.order.list.provider.ProductOrderProvider;
import app.order.list.provider.RechargeOrderProvider;
import app.order.list.provider.WithdrawalOrderProvider;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.jalsara.mbdh.bean.MyOrderContentEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OrderMultiAdapter extends BaseProviderMultiAdapter<MyOrderContentEntity>  implements com.chad.library.adapter.base.module.LoadMoreModule  {

    public HotelOrderProvider tripProvider;
    public OrderMultiAdapter() {
        super();
        // Product  Recharge  CashOut
        addItemProvider(new ProductOrderProvider());
        addItemProvider(new RechargeOrderProvider());
        addItemProvider(new WithdrawalOrderProvider());
        addItemProvider( tripProvider= new HotelOrderProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends MyOrderContentEntity> data, int position) {
        // Product, Recharge, CashOut and Trip map to 1 to 4, and any other text gives 0. A null
        // type makes the string switch throw NullPointerException.
        String type = data.get(position).getOrderType();
        switch (type){
            case "Product":
                return 1;
            case "Recharge":
                return 2;
            case "CashOut":
                return 3;
            case "Trip":
                return 4;
        }
        return 0;
    }
}

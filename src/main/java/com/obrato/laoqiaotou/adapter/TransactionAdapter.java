/*
 * Binds transaction records with the notice, the money amount coloured by its sign, the balance
 * after a prefix, and the add time.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.TradRecordModel;

import java.util.List;

public class TransactionAdapter extends BaseQuickAdapter<TradRecordModel.list, BaseViewHolder> {
    private Context context;
    public TransactionAdapter(Context context, int layoutResId, List<TradRecordModel.list> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradRecordModel.list item) {
        helper.setText(R.id.tv_name,item.getNotice());
        // Zero and positive amounts are red and negative ones green; for example, -12 is green and
        // 0 is red.
        if (item.getMoney() >= 0) {
            helper.setTextColor(R.id.tv_money,context.getResources().getColor(R.color.color_ff0000));
        } else {
            helper.setTextColor(R.id.tv_money,context.getResources().getColor(R.color.color_4fd32b));
        }
        // Colour and text are both rewritten on every bind, so a recycled view never keeps the
        // previous record's colour.
        helper.setText(R.id.tv_money,String.valueOf(item.getMoney()));
        helper.setText(R.id.tv_balance,"余额"+String.valueOf(item.getBalance()));
        helper.setText(R.id.tv_addtime,item.getAddtime());


    }
}

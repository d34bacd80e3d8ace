/*
 * Binds family contact entries into rows that show a name and phone number, with a call button in
 * each row that dials that number through PhoneControlUtils.
 */
package com.student.safeDesktop.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.service.utils.PhoneControlUtils;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<UserTelResp.UserFamilyNumberListBean, BaseViewHolder> {
    public ContactsAdapter(@Nullable List<UserTelResp.UserFamilyNumberListBean> data) {
        super(R.layout.layout_contacts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTelResp.UserFamilyNumberListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhoneNumber());
        // The listener is set on each bind, so a recycled row always calls the number of the item
        // it now shows.
        helper.setOnClickListener(R.id.img_call, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneControlUtils.callPhone(helper.itemView.getContext(), item.getPhoneNumber());
            }
        });
    }
}

/*
 * Shows two phone-number lists fetched through ContactsPresenter: family numbers and public help
 * numbers, each in its own RecyclerView with a ContactsAdapter over a list the fragment owns.
 * initView builds the views, both adapters and the presenter. loadingData asks the presenter for
 * the data, and the presenter answers through getContactList, which refills both lists in place
 * and notifies the adapters. An image toggles whether the family list is shown. Progress uses the
 * inherited hud, and failures show as a toast.
 */
package com.student.safeDesktop.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.student.safeDesktop.Base.BaseApplicationLike;
import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.ContactsPresenter;
import com.student.safeDesktop.mvp.view.ContactsView;
import com.student.safeDesktop.ui.adapter.ContactsAdapter;
import com.student.safeDesktop.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人
 */
public class ContactsFragment extends BaseFragment implements ContactsView {
    private LinearLayout layout_main;
    private ImageView img_disclosure;//点击事件
    private ContactsPresenter mContactsPresenter;
    private RecyclerView recycler_family_number, recycler_memrgency_number;
    /**
     * These list objects are handed to the adapters in initView and are afterwards only cleared
     * and refilled, never reassigned, so each adapter keeps working on the same list.
     */
    private List<UserTelResp.UserFamilyNumberListBean> numberListBeans = new ArrayList<>();
    private List<UserTelResp.UserFamilyNumberListBean> memrgencynumberListBeans = new ArrayList<>();
    private ContactsAdapter mContactsAdapter, mContactsMemrgencyAdapter;

    /**
     * Returns a new fragment on every call, not a shared one, and needs an existing instance to
     * call it.
     */
    public ContactsFragment getInstance() {
        return new ContactsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        layout_main = view.findViewById(R.id.layout_main);
        img_disclosure = view.findViewById(R.id.img_disclosure);
        recycler_family_number = view.findViewById(R.id.recycler_family_number);
        recycler_family_number.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_memrgency_number = view.findViewById(R.id.recycler_memrgency_number);
        recycler_memrgency_number.setLayoutManager(new LinearLayoutManager(getContext()));
        mContactsAdapter = new ContactsAdapter(numberListBeans);
        recycler_family_number.setAdapter(mContactsAdapter);
        mContactsMemrgencyAdapter = new ContactsAdapter(memrgencynumberListBeans);
        recycler_memrgency_number.setAdapter(mContactsMemrgencyAdapter);
        // Only the emergency list has its overscroll effect turned off.
        recycler_memrgency_number.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mContactsPresenter = new ContactsPresenter(this);
        img_disclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE rather than INVISIBLE, so the hidden family list gives up its space to the
                // emergency list below it.
                if (recycler_family_number.getVisibility() == View.VISIBLE) {
                    recycler_family_number.setVisibility(View.GONE);
                } else {
                    recycler_family_number.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadingData() {
        // The presenter is created in initView, so this must run after initView or it fails on a
        // null presenter.
        mContactsPresenter.GetUserTelList();
    }

    @Override
    public void initData() {
    }


    @Override
    public void getContactList(UserTelResp resp) {
        // The main layout is made visible only once a response arrives.
        layout_main.setVisibility(View.VISIBLE);
        // Clearing before adding makes each response replace the old rows instead of appending.
        // For example, 3 old family rows followed by a response with a null family list leave 0
        // rows.
        if (numberListBeans.size() > 0) {
            numberListBeans.clear();
        }
        if (memrgencynumberListBeans.size() > 0) {
            memrgencynumberListBeans.clear();
        }
        if (resp.getUserFamilyNumberList() != null && resp.getUserFamilyNumberList().size() > 0) {
            numberListBeans.addAll(resp.getUserFamilyNumberList());
        }
        // Notified even when nothing was added, so rows removed by the clear also disappear from
        // the screen.
        mContactsAdapter.notifyDataSetChanged();
        if (resp.getPublicHelpTelephone() != null && resp.getPublicHelpTelephone().size() > 0) {
            memrgencynumberListBeans.addAll(resp.getPublicHelpTelephone());
        }
        mContactsMemrgencyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // hud is inherited from BaseFragment.
        hud.show();
    }

    @Override
    public void hideProgress() {
        hud.dismiss();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        // Uses the application-wide context from BaseApplicationLike, not the fragment's own
        // context.
        Toast.makeText(BaseApplicationLike.getInstanceContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

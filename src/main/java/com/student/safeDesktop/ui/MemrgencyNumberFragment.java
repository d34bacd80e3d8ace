/*
 * Emergency-number version of ContactsFragment, with only the public help list. initView builds
 * the adapter and the presenter, loadingData asks the presenter for data, and getContactList
 * refills the list and notifies the adapter. Progress uses the inherited hud, and errors show as a
 * toast.
 */
package com.student.safeDesktop.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.student.safeDesktop.bean.resp.UserTelResp;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.mvp.presenter.ContactsPresenter;
import com.student.safeDesktop.mvp.view.ContactsView;
import com.student.safeDesktop.ui.adapter.ContactsAdapter;
import com.student.safeDesktop.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急电话,紧急联系人
 */
public class MemrgencyNumberFragment extends BaseFragment implements ContactsView {
    private LinearLayout layout_main;
    private ContactsPresenter mContactsPresenter;
    private RecyclerView recycler_memrgency_number;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, so the adapter
     * always sees this same list.
     */
    private List<UserTelResp.UserFamilyNumberListBean> memrgencynumberListBeans = new ArrayList<>();
    private ContactsAdapter mContactsMemrgencyAdapter;

    /**
     * Returns a new fragment on every call and needs an existing instance to call it.
     */
    public MemrgencyNumberFragment getInstance() {
        return new MemrgencyNumberFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_memrgency_number;
    }

    @Override
    public void loadingData() {
        // Depends on initView having created the presenter first.
        mContactsPresenter.GetUserTelList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        layout_main = view.findViewById(R.id.layout_main);
        mContactsPresenter = new ContactsPresenter(this);
        recycler_memrgency_number = view.findViewById(R.id.recycler_memrgency_number);
        recycler_memrgency_number.setLayoutManager(new LinearLayoutManager(getContext()));
        mContactsMemrgencyAdapter = new ContactsAdapter(memrgencynumberListBeans);
        recycler_memrgency_number.setAdapter(mContactsMemrgencyAdapter);

    }

    @Override
    public void getContactList(UserTelResp resp) {
        // The layout is made visible only once a response arrives.
        layout_main.setVisibility(View.VISIBLE);
        // Clears first so each response replaces the old rows. A null or empty public help list
        // leaves 0 rows, and the adapter is notified either way.
        if (memrgencynumberListBeans.size() > 0) {
            memrgencynumberListBeans.clear();
        }
        if (resp.getPublicHelpTelephone() != null && resp.getPublicHelpTelephone().size() > 0) {
            memrgencynumberListBeans.addAll(resp.getPublicHelpTelephone());
        }
        mContactsMemrgencyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        hud.show();
    }

    @Override
    public void hideProgress() {
        hud.dismiss();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        // Uses the fragment's own context, which is null if the fragment is not attached.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

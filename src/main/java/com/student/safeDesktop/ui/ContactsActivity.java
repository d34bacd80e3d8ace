/*
 * Shows two contact lists, family numbers and emergency numbers, as swipeable pages under a tab
 * strip. mTitleDataList and mFragments are filled in the same order, so tab index i matches page
 * i. initMagicIndicator builds the tabs from the titles, and ViewPagerHelper keeps indicator and
 * pager in step as either one moves.
 */
package com.student.safeDesktop.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.student.safeDesktop.Base.AppManager;
import com.student.safeDesktop.client.R;
import com.student.safeDesktop.ui.adapter.BaseFragmentPageAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ContactsActivity extends AppCompatActivity {
    private ImageView img_back;
    /**
     * Tab titles; their order must match the fragment order in mFragments.
     */
    private List<String> mTitleDataList = new ArrayList<String>();
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragments;
    private BaseFragmentPageAdapter mBaseFragmentPageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        mTitleDataList.add("亲情号码");
        mTitleDataList.add("紧急号码");
        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        // The titles are added before this call because the navigator adapter counts them; the
        // fragments are not needed until the pager adapter is set.
        initMagicIndicator();
        mFragments = new ArrayList();
        mFragments.add(new ContactsFragment().getInstance());
        mFragments.add(new MemrgencyNumberFragment().getInstance());
        mBaseFragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mBaseFragmentPageAdapter);
        // With two pages the limit is 2, so switching tabs keeps the other fragment alive instead
        // of rebuilding it.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //一定要设置adjustmode属性为true,item才平分宽度,否则会用wrap_content来布局
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the title list is null, so the tab strip is then empty instead of
                // failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitleDataList.get(index));
                clipPagerTitleView.setTextSize(32);
                clipPagerTitleView.setTextColor(Color.parseColor("#FF000000"));
                // Title text drawn inside the moving indicator uses this clip color, and text
                // outside it uses the black text color.
                clipPagerTitleView.setClipColor(Color.parseColor("#CC000000"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, and the binding below then moves the
                        // indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                // The line fills the 40px tab height less 2dp on each side; for example, at a
                // density where 2dp is 4px, 40 - 4 * 2 gives a 32px line.
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dimen_40px) - UIUtil.dip2px(context, 2) * 2);
                indicator.setRoundRadius(18);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets pager scrolls drive the indicator's position and
        // selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}

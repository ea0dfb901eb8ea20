/*
 * Builds the home screen's tabs and pages from a category list loaded through HomePresenterImpl.
 * init finds the views and starts the load; showData then makes one tab and one page per TitleData
 * and links the TabLayout with the ViewPager. The menu icon opens a CategoryPopWindow over the
 * same titles list, and its index clicks select tabs. Each title's select flag follows the chosen
 * tab, and the icon switches between its up and down glyphs as the popup opens and closes.
 */
package com.seldetia.module.enter.homepage.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.seldetia.module.R;
import com.seldetia.module.enter.homepage.home.page.mine.FragmentMainPage;
import com.seldetia.module.enter.homepage.home.page.news.FragmentNewsPage;
import com.blankj.utilcode.util.ToastUtils;
import com.example.common.base.BaseFragment;
import com.example.common.bean.BaseResult;
import com.example.common.bean.TitleData;
import com.example.common.callback.OnIndexClickListener;
import com.example.common.dialog.CategoryPopWindow;
import com.example.common.widgets.FontView;
import com.lzy.okgo.OkGo;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class FragmentHome extends BaseFragment implements HomeContract.HomeView, OnIndexClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private AdapterHomePage pagerAdapter;
    private HomeContract.HomePresenter presenter;
    /**
     * Created on the first menu click and reused afterwards; menuIcon is package-visible so
     * HomeDismissListener can reset its text.
     */
    CategoryPopWindow menuDialog;
    /**
     * Shared by reference with the adapter and the popup, so showData refills it in place rather
     * than replacing it.
     */
    ArrayList<TitleData> titles = new ArrayList<>();
    FontView menuIcon;
    private AutoRelativeLayout tableLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View rootView) {
        presenter = new HomePresenterImpl(getContext(), this);
        viewPager = rootView.findViewById(R.id.vp);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        menuIcon = rootView.findViewById(R.id.fvMenu);
        tableLayout = rootView.findViewById(R.id.rlTable);
        presenter.loadData();
    }

    @Override
    protected void initViews() {
        menuIcon.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this line comes after it; the icon stays
        // inert until showData has filled titles.
        menuIcon.setClickable(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears every flag and then marks the selected position, which leaves exactly one
                // title selected.
                for (TitleData item: titles) {
                    item.setSelect(false);
                }
                titles.get(tab.getPosition()).setSelect(true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState){}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fvMenu) {
            if (menuDialog == null) {
                // Passing this as the index listener routes popup item clicks to onClick(int)
                // below.
                menuDialog = new CategoryPopWindow(getContext(),titles,this);
                menuDialog.setOnDismissListener(new HomeDismissListener(this));
            }
            // The popup drops down below the table layout, and the icon shows the up glyph until
            // HomeDismissListener restores the down one.
            menuDialog.showAsDropDown(tableLayout);
            menuIcon.setText(getResources().getString(R.string.icon_up));
        }
    }

    @Override
    public void onClick(int position) {
        // The popup index is used directly as the tab index; once setupWithViewPager has run,
        // selecting the tab also moves the pager.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void showData(Object data) {
        menuIcon.setClickable(true);
        fragments.clear();
        titles.clear();
        // The data must be the BaseResult body that TitleListCallback delivers; the cast throws
        // for anything else.
        titles.addAll(((BaseResult<ArrayList<TitleData>>) data).getData());
        for (int i =0 ; i<titles.size() ; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i).getCatname()));
            // A category id of 0 gets the main page, and any other id gets a news page built from
            // its TitleData. For example, ids [0, 3, 7] give the main page followed by two news
            // pages.
            if (titles.get(i).getCatid() == 0) {
                fragments.add(new FragmentMainPage());
            } else {
                fragments.add(FragmentNewsPage.newInstance(titles.get(i)));
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new AdapterHomePage(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        // Marks the first title selected to match the pager's starting page 0.
        titles.get(0).setSelect(true);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this context, the same tag FragmentHomeModel
        // puts on its request.
        OkGo.getInstance().cancelTag(getContext());
    }
}

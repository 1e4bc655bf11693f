/*
 * Builds the app's main screen: a ViewPager2 holding three fragments, plus a TabLayout row with
 * one tab per fragment. Swipe paging is turned off, so pages change only through tab selection or
 * other code. onCreate asks PlacementLoader to load two placements, applies the window style,
 * inflates the binding and caches the tab colours. It then sets up the pager, tabs and listeners;
 * if any of that setup throws, it shows a toast and finishes the activity. createTabs reads the
 * binding and the cached colours, so it must run after both are set.
 */
package com.example.wallisyn.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import adapter.HomePagerAdapter;
import app.wallpaper.ui.FavoriteFragment;
import fragment.HomeFragment;
import fragment.SettingsFragment;

import adsdk.PlacementLoader;
import listener.OpenSearchClickListener;
import com.google.android.material.tabs.TabLayout;
import com.wallpaper.wallisyn.R;

import java.util.ArrayList;
import java.util.List;

import setup.SetupCallback;

import tabs.TabSelectedListener;

import databinding.HomeMainBinding;

import viewbinding.TabItemBinding;

import window.WindowHelper;

/**
 * 主页面活动
 */
public class HomeMainActivity extends AppCompatActivity {

    /**
     * Index of the tab drawn as selected when tabs are built: its icon is tinted with
     * selectedColor and its dot is shown, while every other tab gets unselectedColor and a hidden
     * dot.
     */
    public static final int DEFAULT_TAB_POSITION = 0;

    /**
     * Null until onCreate inflates it; createTabs and all view setup reach their views through
     * this field.
     */
    public HomeMainBinding binding;
    // 标签图标
    public final int[] tabIcons = {
            R.drawable.home,
            R.drawable.collections,
            R.drawable.settings
    };
    
    // 缓存颜色值
    public int selectedColor;
    public int unselectedColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both loads run before the try block, so they are started even when the layout setup
        // below fails and the activity finishes.
        PlacementLoader.load(this, "YOUR_PLACEMENT_ID_1", new SetupCallback(9));
        PlacementLoader.load(this, "YOUR_PLACEMENT_ID_2", new SetupCallback(0));

        try {
            // 设置窗口样式
            WindowHelper.applyWindowStyle(this, false);

            // The binding must exist before createTabs and the listeners below, since they reach
            // every view through it.
            binding = HomeMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // 安全地获取颜色值
            try {
                selectedColor = ContextCompat.getColor(this, R.color.tab_selected);
            } catch (Exception e) {
                Log.w("HomeMainActivity", "获取颜色失败，使用默认颜色", e);
                // The fallback lookup is not guarded by its own try, so an exception here goes to
                // the outer catch and closes the activity.
                selectedColor = ContextCompat.getColor(this, R.color.pink);
            }
            try {
                unselectedColor = ContextCompat.getColor(this, R.color.tab_unselected);
            } catch (Exception e) {
                Log.w("HomeMainActivity", "获取颜色失败，使用默认颜色", e);
                unselectedColor = ContextCompat.getColor(this, android.R.color.darker_gray);
            }

            // 准备页面容器
            final List<Fragment> fragments = new ArrayList<>();
            // List order sets page order: home at 0, favourites at 1 and settings at 2. Tab i and
            // tabIcons[i] match page i.
            fragments.add(new HomeFragment());
            fragments.add(new FavoriteFragment());
            fragments.add(new SettingsFragment());

            // 设置 ViewPager2 和适配器
            binding.viewPager2.setAdapter(new HomePagerAdapter(
                    getSupportFragmentManager(),
                    getLifecycle(),
                    fragments));

            // 禁止 ViewPager2 滑动切换页面
            binding.viewPager2.setUserInputEnabled(false);

            // 创建标签
            createTabs(fragments.size());

            // 标签选择监听（避免重复添加）
            TabSelectedListener tabSelectedListener = new TabSelectedListener(this, 1);
            // addOnTabSelectedListener skips a listener it already holds.
            binding.layoutTabs.addOnTabSelectedListener(tabSelectedListener);

            // 添加按钮点击事件
            binding.add.setOnClickListener(new OpenSearchClickListener(this, 4));
        } catch (Exception e) {
            // 捕获所有异常，避免崩溃
            Log.e("HomeMainActivity", "初始化崩溃", e);
            // 如果初始化失败，显示错误提示并关闭Activity
            Toast.makeText(this, "首页加载失败", Toast.LENGTH_SHORT).show();
            // Reached for any exception thrown during setup, including a failure in one of the
            // colour fallbacks.
            finish();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus leaves the window untouched; the style is reapplied only when focus
        // returns.
        if (hasFocus) {
            // 窗口获得焦点时重新设置窗口样式
            WindowHelper.applyWindowStyle(this, false);
        }
    }

    /**
     * 创建标签
     */
    public final void createTabs(int fragmentSize) {
        // Builds one tab per fragment; with three fragments and three icons, every tab gets an
        // icon, and an index past tabIcons.length would get a tab with its icon hidden. Only the
        // first tab added, when getTabCount() is still 0, is added as selected.
        for (int i = 0; i < fragmentSize; i++) {
            TabLayout.Tab tab = binding.layoutTabs.newTab();
            
            // 尝试使用自定义布局创建Tab
            try {
                // 创建自定义Tab视图
                TabItemBinding tabBinding = TabItemBinding.inflate(getLayoutInflater());
                
                // 设置图标
                if (i < tabIcons.length && tabIcons[i] != 0) {
                    tabBinding.tabIcon.setImageDrawable(
                            androidx.core.content.ContextCompat.getDrawable(this, tabIcons[i])
                    );
                    tabBinding.tabIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    // 设置图标颜色
                    tabBinding.tabIcon.setColorFilter(i == DEFAULT_TAB_POSITION ? selectedColor : unselectedColor);
                } else {
                    // 如果索引越界或图标未定义，隐藏图标
                    tabBinding.tabIcon.setVisibility(View.GONE);
                }
                
                // 设置圆点可见性
                tabBinding.tabDot.setVisibility(i == DEFAULT_TAB_POSITION ? View.VISIBLE : View.GONE);
                
                // 设置自定义视图
                // setCustomView refreshes the tab view.
                tab.setCustomView(tabBinding.getRoot());
            } catch (Exception e) {
                // 如果自定义布局失败，使用简单的文字Tab
                Log.w("HomeMainActivity", "创建自定义Tab失败，使用文字Tab", e);
                // Fallback titles follow page order: 0 gives the home title, 1 the favourites
                // title and any higher index the settings title.
                String tabTitle = i == 0 ? "首页" : (i == 1 ? "收藏" : "设置");
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(tabTitle)) {
                    tab.view.setContentDescription(tabTitle);
                }
                // The text label stands in for the custom view, which was not set when inflation
                // or icon setup threw.
                tab.setText(tabTitle);
            }
            
            // 添加 tab
            binding.layoutTabs.addTab(tab, binding.layoutTabs.getTabCount() == 0);
        }
    }
}

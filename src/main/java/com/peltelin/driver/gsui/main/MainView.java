/*
 * Hosts the main screen's title bar and a content frame: it shows the company icon and name from
 * the index-menu response and picks which fragment fills the frame. setFragmentManager must be
 * called first. It stores the manager, marks a reset and pushes the repository's cached menu
 * through notifyDataChange, which later updates reuse. A registration status other than 0, or a
 * menu without driver info, gets a HomeFragment. Status 0 gets a RegisterFragment built from
 * regUrl.
 */
package com.peltelin.driver.gsui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.BaseLayout;
import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.gsui.main.homepage.view.HomeFragment;
import com.peltelin.driver.gsui.main.homepage.view.RegisterFragment;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * 主页layout控制器
 */
public class MainView extends BaseLayout {
    private ImageView companyIcon;
    private TextView companyName;
    private ImageView personCenterButton;
    private ImageView settingButton;
    private FrameLayout mainPager;
    private FragmentManager fragmentManager;
    private RegisterFragment registerFragment;
    private HomeFragment homeFragment;
    /**
     * Set by setFragmentManager and cleared at the end of every notifyDataChange, so the first
     * update after a new manager always installs a fresh fragment.
     */
    private boolean fragmentReset;
    /**
     * True while the register fragment fills mainPager; compared with the wanted fragment to
     * detect a switch in either direction.
     */
    private boolean registerShown;

    public MainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Kept from the constructor for Glide loading and for the click listeners, which start
     * activities from it.
     */
    Context context;
    private void initViews(Context context) {
        this.context = context;
        mainPager = (FrameLayout) findViewById(R.id.main_pager);
        personCenterButton = (ImageView) findViewById(R.id.rl_title_person_center);
        settingButton = (ImageView) findViewById(R.id.rl_title_setting);
        companyIcon = findViewById(R.id.iv_main_view_title_icon);
        companyName = findViewById(R.id.tv_main_view_title_text);
        // The person-center button starts DriverActivity, while the setting button opens the
        // settings screen through PersonCenterNavigator.
        personCenterButton.setOnClickListener(new DriverActivityClickListener(this));
        settingButton.setOnClickListener(new PersonCenterClickListener(this));
    }

    public void setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        fragmentReset = true;
        notifyDataChange(IndexMenuRepository.getInstance().getIndexMenu());
    }

    public void notifyDataChange(NIndexMenuResponse menu) {
        // A missing menu, data or company info hides both title pieces; otherwise each piece is
        // shown only when its own string is non-empty.
        if (menu == null || menu.data == null || menu.data.companyInfo == null) {
            companyIcon.setVisibility(GONE);
            companyName.setVisibility(GONE);
        } else {
            if (StringUtils.isEmpty(menu.data.companyInfo.icon)) {
                companyIcon.setVisibility(GONE);
            } else {
                companyIcon.setVisibility(VISIBLE);
                Glide.with(context).load(menu.data.companyInfo.icon).into(companyIcon);
            }
            if (StringUtils.isEmpty(menu.data.companyInfo.name)) {
                companyName.setVisibility(GONE);
            } else {
                companyName.setVisibility(VISIBLE);
                companyName.setText(menu.data.companyInfo.name);
            }
        }
        if (menu == null || menu.data == null || menu.data.driverInfo == null || menu.data.driverInfo.regStatus != 0) {
            // Example: on the first call fragmentReset is true, so a new HomeFragment goes into
            // mainPager through the fragmentManager chain; on a later call with registerShown
            // false, the existing homeFragment only receives the new menu.
            if (fragmentReset || registerShown) {
                homeFragment = HomeFragment.newInstance(menu);
                fragmentManager.beginTransaction()
                        .replace(mainPager.getId(), homeFragment)
                        .commit();
            } else {
                homeFragment.update(menu);
            }
            registerShown = false;
        } else {
            // menu and driverInfo are non-null here because the first branch caught every null
            // case, so regUrl is read directly; a register fragment already shown is left as is.
            if (fragmentReset || !registerShown) {
                registerFragment = RegisterFragment.newInstance(menu.data.driverInfo.regUrl);
                fragmentManager.beginTransaction()
                        .replace(mainPager.getId(), registerFragment)
                        .commit();
            }
            registerShown = true;
        }
        fragmentReset = false;
        LoggerFacade.getInstance().getDefaultPrinter().info("MainView-notifyDataChange");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_view_layout;
    }

}

/*
 * Runs the main screen, which has two tabs, home and personal centre, chosen from a bottom
 * indicator. A tab click goes through HomeOnNavigatorAdapterClick into switchFragment.
 * switchFragment detaches the current fragment and attaches or adds the new one in a single
 * pending transaction, and curFragmentTag records which tab is showing. That tag is saved across
 * instance state and can also come in through an intent extra. On every resume it checks login and
 * settings, and it either asks for the install-unknown-apps permission or checks for an update.
 * EventBus events can open the login page or re-check login.
 */
package com.sellalio.fuwan.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.library.KLog;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.common.widget.bar.QMUIStatusBarHelper;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.NewMainTabAdapter;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.MainActivityPresenter;
import com.sellalio.fuwan.service.update.UpdateChecker;
import com.sellalio.fuwan.ui.fragment.NewTabHomeFragment;
import com.sellalio.fuwan.ui.fragment.TabPersonalCenterFragment;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.IMainActivityView;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<MainActivityPresenter, IMainActivityView> implements IMainActivityView {

    /**
     * Each tab tag is used three ways: as the FragmentManager tag, as the saved-state value and as
     * the intent-extra value. getFragment can create fragments for these two tags only.
     */
    private static String tab_home = "tab_home";

    private static String tab_my = "tab_my";

    /**
     * Used both as the saved-state key and as the intent-extra name.
     */
    private static String FRAGMENT_TAG_KEY = "fragment_tag_key";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // curFragmentTag can be null here if no fragment has been shown yet.
        outState.putString(FRAGMENT_TAG_KEY, curFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tag before selecting. The switchFragment reached through setSelectIndex
        // then finds the tags equal and returns. The FragmentManager's own restored fragments are
        // left in place, and only the indicator's selection moves.
        curFragmentTag = savedInstanceState.getString(FRAGMENT_TAG_KEY);
        setSelectIndex(curFragmentTag);
    }

    @BindView(R.id.home_main_content)
    LinearLayout homeMainContent;

    @BindView(R.id.main_tab)
    MagicIndicator mainTab;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Collects the detach and attach steps for a single switch. commitTransactions commits it and
     * resets it to null.
     */
    private FragmentTransaction mFragmentTransaction;
    private boolean askedInstallPermission;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    private NewMainTabAdapter mainTabAdapter;

    private HomeOnNavigatorAdapterClick homeOnNavigatorAdapterClick;

    /**
     * 当前展示的fragment
     */
    public String curFragmentTag;

    private FragmentManager mFragmentManager;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives null, which leaves the selection unchanged. curFragmentTag is
        // left to switchFragment, which compares the new tag with it.
        setSelectIndex(intent.getStringExtra(FRAGMENT_TAG_KEY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        getmTitlebar().setVisibility(View.GONE);
        setTopLineGone();
        bindUiStatus(6);
        // Only the callback for the don't-ask case requests the permissions again, with request
        // code 1. The other two outcomes do nothing.
        PermissionUtils.checkMorePermissions(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestMorePermissions(MainActivity.this,
                        IMainActivityView.permissions, 1);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

            }
        });
        homeOnNavigatorAdapterClick = new HomeOnNavigatorAdapterClick();
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // On recreation the tab comes from saved state and not from the intent. A later call
            // with the same bundle does no harm, because the tags then match.
            onRestoreInstanceState(savedInstanceState);
        } else {
            // On a fresh start, a missing or empty extra falls back to the home tab in
            // setCurrentFragment.
            setCurrentFragment(getIntent().getStringExtra(FRAGMENT_TAG_KEY));
        }
        setTabBottom();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The display metrics are only logged.
        KLog.e("display", "widthPixels-->" + dm.widthPixels);
        KLog.e("display", "heightPixels-->" + dm.heightPixels);
        KLog.e("display", "densityDpi-->" + dm.densityDpi);

        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.getDateTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. downloadAPK may leave this
        // screen for the settings screen.
        mPresenter.checkLogin();
        mPresenter.systemSetting();
        downloadAPK();
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void setCurrentFragment(String fragmentTag) {
        // For example, null or "" becomes tab_home, while "tab_my" passes through unchanged.
        fragmentTag = TextUtils.isEmpty(fragmentTag) ? tab_home : fragmentTag;
        switchFragment(fragmentTag);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(String fragmentTag) {
        // The transaction is begun before the equality check, so a switch to the same tab leaves
        // it open. The next switch reuses it, because ensureTransaction creates a new one only
        // when the field is null.
        ensureTransaction();
        if (TextUtils.equals(fragmentTag, curFragmentTag)) {
            // 已经是当前的fragment了，直接返回，不做任何处理
            return;
        }

        // On the first switch curFragmentTag is null, so there is nothing to detach.
        if (curFragmentTag != null) {
            detachFragment(getFragment(curFragmentTag));
        }

        // 切换到新的fragment
        Fragment newFragment = getFragment(fragmentTag);
        attachFragment(R.id.home_main_content, newFragment, fragmentTag);
        curFragmentTag = fragmentTag;
        commitTransactions();
    }

    private void detachFragment(Fragment fragment) {
        // Detaching keeps the instance in the FragmentManager under its tag, so a later
        // getFragment finds it and reattaches it.
        if (fragment != null && !fragment.isDetached()) {
            ensureTransaction();
            mFragmentTransaction.detach(fragment);
        }
    }

    private FragmentTransaction ensureTransaction() {
        if (mFragmentTransaction == null) {
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return mFragmentTransaction;
    }

    private void attachFragment(int containerId, Fragment fragment, String tag) {
        if (fragment != null) {
            // A detached fragment is reattached. One that was never added is added under its tag,
            // so findFragmentByTag can find it later. One that is already attached needs no step.
            if (fragment.isDetached()) {
                ensureTransaction();
                mFragmentTransaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(containerId, fragment, tag);
            }
        }
    }

    private void commitTransactions() {
        // An empty transaction is neither committed nor cleared; it stays pending for the next
        // switch.
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commit();
            mFragmentTransaction = null;
        }
    }

    private Fragment getFragment(String fragmentTag) {
        // Existing fragments are looked up first, so instances the system restored are reused and
        // not duplicated.
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            if (TextUtils.equals(fragmentTag, tab_home)) {
                fragment = NewTabHomeFragment.newInstance();
            } else if (TextUtils.equals(fragmentTag, tab_my)) {
                fragment = TabPersonalCenterFragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Any failure in setting light mode is ignored, and the screen carries on with the status
        // bar as it is.
        try {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means a held-down back key counts as one press. Returning true
        // keeps the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // For example, a press at time t shows the toast and stores t. A second press at t+1500
        // gives 1500, which is not over 2000, so the process exits. A press at t+2500 shows the
        // toast again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            toast(getResources().getString(R.string.exit_app));
            mExitTime = System.currentTimeMillis();

        } else {
            System.exit(0);
        }
    }

    private void setTabBottom() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        commonNavigator.setEnablePivotScroll(true);
        // Tab positions follow the presenter's menu list. The click handler maps only position 0
        // to home and position 1 to personal centre.
        mainTabAdapter = new NewMainTabAdapter(this, mPresenter.getNewMenuList());
        mainTabAdapter.setOnNavigatorAdapterClick(homeOnNavigatorAdapterClick);
        commonNavigator.setAdapter(mainTabAdapter);
        mainTab.setNavigator(commonNavigator);
    }


    /**
     * Moves the indicator, then switches the fragment and sets the status bar to light mode.
     * Positions other than 0 and 1 move the indicator but switch no fragment. clickable is not
     * read.
     */
    class HomeOnNavigatorAdapterClick implements NewMainTabAdapter.OnNavigatorAdapterClick {
        @Override
        public void navigatorAdapterClick(int position, boolean clickable) {
            if (mainTab != null) {
                mainTab.onPageSelected(position);
                mainTab.setSelected(true);
                switch (position) {
                    case 0:
                        setCurrentFragment(tab_home);
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        break;
                    case 1:
                        setCurrentFragment(tab_my);
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                        break;
                }
            }

        }
    }

    private void setSelectIndex(String fragmentTag) {
        // The handler is null until onCreate creates it, so calls made before then do nothing.
        // Tags other than the two tab tags are ignored.
        if (homeOnNavigatorAdapterClick == null)
            return;
        if (TextUtils.equals(fragmentTag, tab_home)) {
            homeOnNavigatorAdapterClick.navigatorAdapterClick(0, true);
        } else if (TextUtils.equals(fragmentTag, tab_my)) {
            homeOnNavigatorAdapterClick.navigatorAdapterClick(1, true);
        }
    }


    @Override
    protected Class getPresenterClass() {
        return MainActivityPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMainActivityView.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 打开登录页（type为1时）
     */
    @Subscribe
    public void onLoginEvent(FuWanEvent.LoginEvent event) {
        // Only type 1 opens the login page, passing page = 1. Other types are ignored here.
        if (event.type == 1) {
            ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
        }
    }

    @Subscribe
    public void onUpDateUserEvent(FuWanEvent.UpDateUserEvent event) {
        // A user update triggers the same login check as onResume.
        mPresenter.checkLogin();
    }

    //下载apk
    private void downloadAPK() {
        // From Android 8.0 on, installing an APK needs the unknown-sources permission. On older
        // versions the update check runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // Asked once per screen: a user who declines is not sent back on each resume.
                if (askedInstallPermission) {
                    return;
                }
                askedInstallPermission = true;
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // Request code 10001 is matched in onActivityResult.
                startActivityForResult(intent, 10001);
            } else {
                UpdateChecker.checkForUpdate(this);
            }
        } else {
            UpdateChecker.checkForUpdate(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read; only canRequestPackageInstalls decides the next step.
        if (requestCode == 10001) {
            // Checks again after the settings screen closes. If the permission is still missing,
            // nothing more is asked.
            downloadAPK();
        }
    }

}

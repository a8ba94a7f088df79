/*
 * Shows a list of image strings as a full-screen swipeable pager with a "current/total" counter in
 * the title. newInstance turns the list into a JSON string in the arguments, and initView parses
 * it back and configures and starts the MZBannerView. The title counter is updated from the
 * page-change listener, and the right title button dismisses the dialog. There is no presenter or
 * view interface; both class getters return null.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.holder.FullScreenBannerGoodsViewHolder;
import com.sellalio.fuwan.widget.banner.MZBannerView;

import java.util.List;

public class FullScreenBannerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.good_banner)
    MZBannerView goodBanner;
    @BindView(R.id.base_back)
    ImageView baseBack;
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.base_right_button)
    ImageView baseRightButton;
    @BindView(R.id.base_right)
    LinearLayout baseRight;
    @BindView(R.id.base_titlebar)
    RelativeLayout baseTitlebar;

    public static FullScreenBannerDialogFragment newInstance(List<String> list) {
        FullScreenBannerDialogFragment fragment = new FullScreenBannerDialogFragment();
        Bundle args = new Bundle();
        // The JSON string is stored with putSerializable but read back with getString, which works
        // because the stored value is a String.
        args.putSerializable("banner", GsonUtils.getInstance().toJson(list));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by initView and the page listener, which reads its size for the counter total.
     */
    List<String> banner;
    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        try {
            // The anonymous TypeToken keeps the List<String> element type for Gson at runtime.
            banner = GsonUtils.getInstance().fromJson(getArguments().getString("banner"), new TypeToken<List<String>>(){}.getType());
            // One image disables looping; two or more enable it.
            if(banner.size() == 1) {
                goodBanner.setCanLoop(false);
            } else {
                goodBanner.setCanLoop(true);
            }
            goodBanner.setIndicatorVisible(true);
            goodBanner.setClickable(true);
            goodBanner.setBackgroundResource(R.color.transparent);
            goodBanner.setBannerPageClickListener((view, position) -> {});
            // With three images the title starts at "1/3".
            baseTitle.setText(String.format("%s/%s", "1", banner.size()));
            goodBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                @Override
                public void onPageSelected(int position) {
                    // Positions start at 0, so position 1 of three images shows "2/3".
                    baseTitle.setText(String.format("%s/%s", String.valueOf(position + 1), banner.size()));
                }
                @Override
                public void onPageScrollStateChanged(int state) {}
            });
            goodBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_normal_ffffff_5);
            goodBanner.setIndicatorVisible(false);
            // Each string becomes one page, built by a new FullScreenBannerGoodsViewHolder.
            goodBanner.setPages(banner, FullScreenBannerGoodsViewHolder::new);
            goodBanner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.base_right_button)
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected Class getPresenterClass() {return null;}
    @Override
    protected Class getViewClass() { return null;}
    @Override
    protected int getLayoutId() { return R.layout.fragment_dialog_full_screen_banner; }
}

/*
 * Shows the guide images cached in preferences under guideImage, one per ViewPager page, and opens
 * MainActivity when the user taps the enter button or when there are no images. onCreate parses
 * the list into images, which the inner adapter reads for its page count and image urls. A page
 * listener shows the enter button only on the last page. onEnter always finishes this activity, so
 * back does not return to the guide.
 */
package com.sellalio.fuwan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GuideImgEntity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 引导页: the guide images the splash cached ("guideImage"), one per page; the last page's button,
 * or no images at all, opens MainActivity.
 */
@Route(path = RoutePath.GuideActivity)
public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_guide_enter)
    TextView tvGuideEnter;

    /**
     * Starts empty and is replaced only when the cached list has entries; the adapter reads it
     * directly.
     */
    private List<GuideImgEntity> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        String json = SharedPreferencesHelper.getInstance().getString("guideImage", "");
        List<GuideImgEntity> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<GuideImgEntity>>() {
        }.getType());
        // A null or empty list skips the pager and calls onEnter at once; the return keeps the
        // rest of the setup from running on a finishing activity.
        if (list == null || list.isEmpty()) {
            onEnter();
            return;
        }
        images = list;
        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvGuideEnter.setVisibility(position == images.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the first page shown, so the initial state is set here.
        // With 1 image the button shows at once; with 3 images it stays hidden until position 2 is
        // selected.
        tvGuideEnter.setVisibility(images.size() == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_guide_enter)
    public void onEnter() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, which is also the key object returned:
            // isViewFromObject compares by identity, and destroyItem removes that same view. The
            // image url is the base image prefix followed by the entry's img.
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            HImageLoader.loadImageGuide(GuideActivity.this, R.color.color_f7f7f7,
                    NetUtils.getBaseImgUrlPre() + images.get(position).img, iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

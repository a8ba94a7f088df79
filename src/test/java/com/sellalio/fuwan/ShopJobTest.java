package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.tap;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.good.electricity.ElectricityActivity;
import com.sellalio.fuwan.ui.good.electricity.ElectricityDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopJobTest extends AppTestBase {

    /** The home screen opens a shop session like this (NewTabHomeFragment, is_shop 1). */
    static Activity openShop() throws Exception {
        Robolectric.buildActivity(com.sellalio.fuwan.ui.MainActivity.class).setup();
        ARouter.getInstance().build("/ui/good/electricity/ElectricityActivity").withInt("zid", 5).withString("title", "伏玩商城").navigation();
        Activity shop = follow();
        assertTrue(waitFor(() -> screenTexts(shop).contains("明前龙井 250g")));
        return shop;
    }

    @Test
    public void browseTheShopSessionsGoods() throws Exception {
        Activity shop = openShop();
        assertTrue(shop instanceof ElectricityActivity);
        String texts = screenTexts(shop).toString();
        assertTrue(texts, texts.contains("伏玩商城") && texts.contains("手工银杯") && texts.contains("￥368.00"));
        assertFalse(texts.contains("和田玉平安扣"));
    }

    @Test
    public void anItemShowsItsStockAndBuyingNeedsALogin() throws Exception {
        Activity shop = openShop();
        tap(shop, "明前龙井 250g");
        Activity item = follow();
        assertTrue(item instanceof ElectricityDetailsActivity);
        assertTrue(waitFor(() -> screenTexts(item).contains("50件")));
        assertTrue(item.findViewById(R.id.tv_buy_now).isEnabled());
        tap(item, "立即购买");
        assertTrue(follow() instanceof NewLoginActivity);

        tap(shop, "紫砂品茗杯");
        Activity soldOut = follow();
        assertTrue(waitFor(() -> screenTexts(soldOut).contains("0件")));
        assertEquals("库存不足", ((android.widget.TextView) soldOut.findViewById(R.id.tv_buy_now)).getText().toString());
        assertFalse(soldOut.findViewById(R.id.tv_buy_now).isEnabled());
    }
}

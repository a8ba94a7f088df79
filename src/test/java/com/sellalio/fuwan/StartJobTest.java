/*
 * Covers app start. On the first run the splash screen shows the agreement dialog, and agreeing
 * leads after the splash delay to the guide pages and then the main screen. Later starts go
 * straight to the main screen, and leaving the splash screen early starts nothing. Two further
 * tests check that a declined install-permission request is not repeated on resume and that a new
 * intent to MainActivity switches the tab named by fragment_tag_key. First-run state carries over
 * between starts within the first test, so its steps must stay in this order.
 */
package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sellalio.fuwan.ui.GuideActivity;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.SplashActivity;
import com.sellalio.fuwan.ui.web.AgreementWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartJobTest extends AppTestBase {

    @Test
    public void firstRunAgreesThenGuideThenMainScreenAndLaterRunsGoStraightToMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement dialog opens during setup, so it is the latest dialog at this point.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(agreement.getWindow().getDecorView()).contains("用户协议与隐私政策"));

        // the 《用户协议》 link opens the agreement page with the server's text
        TextView message = agreement.findViewById(R.id.tv_message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling onClick on the span stands for a tap on the first link, which opens the user
        // agreement page.
        links[0].onClick(message);
        Activity web = follow();
        assertTrue(web instanceof AgreementWebActivity);
        assertTrue(screenTexts(web).contains("用户协议"));

        tap(splash, "同意");
        // Advancing the main looper by three seconds runs the splash screen's delayed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity guide = follow();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // The 立即体验 button is on the last guide page, so the pager jumps there first.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        tap(guide, "立即体验");

        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        assertTrue(AppDriver.waitFor(() -> screenTexts(main).toString().contains("本场拍卖师")));
        tap(main, "我的");
        assertTrue(screenTexts(main).contains("登录/注册"));

        // a second start skips the agreement and the guide
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either no new dialog was created, so the latest is still the first one, or the newest
        // one is hidden; both mean the agreement is not asked again.
        assertTrue(ShadowDialog.getLatestDialog() == agreement || !ShadowDialog.getLatestDialog().isShowing());
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(follow() instanceof MainActivity);

        // leaving during the splash starts nothing
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the screen destroyed before the three-second delay has run.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // Every queued start is drained; only intents without an explicit component are tolerated,
        // so no app screen was opened.
        while ((next = shadowOf(left.get().getApplication()).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void declinedInstallPermissionIsNotAskedAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity main = shadowOf(controller.get());
        // Setting up the main screen asks at once for the unknown-sources settings page for a
        // result.
        ShadowActivity.IntentForResult ask = main.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        main.receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // After the cancelled result, a pause and resume must not request that settings page
        // again.
        controller.pause().resume();
        ShadowActivity.IntentForResult next;
        while ((next = main.getNextStartedActivityForResult()) != null) {
            assertNotEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.intent.getAction());
        }
    }

    @Test
    public void aNewIntentSwitchesTheTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppDriver.settle();
        // The home tab is the one shown after a plain start.
        assertEquals("tab_home", main.curFragmentTag);
        // newIntent delivers the intent to the running instance instead of creating a new screen.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("fragment_tag_key", "tab_my"));
        AppDriver.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_my").isVisible());
        // The previous tab's fragment is detached rather than removed, so it stays in the fragment
        // manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_home").isDetached());
    }
}

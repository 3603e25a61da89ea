/*
 * Checks the launch path. After its delay on the looper, the splash starts MainActivity and
 * finishes, and a main screen built from that same intent loads the home page. The test also
 * prints the main screen's first state: the loaded URL and headers, whether the placeholder, web
 * view and error panel are shown, and whether swipe refresh is on. A run therefore shows what the
 * user first sees.
 */
package com.tokopedia.academy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The start: run alone, it prints what the main screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainScreenAndFinishes() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Idling exactly SPLASH_DELAY_MS is enough for the delayed launch post to run.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY_MS));

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the started intent runs the main screen just as the splash launched it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ShadowWebView web = shadowOf(main.binding.webView);
        System.out.println("Main screen: loads " + web.getLastLoadedUrl() + " with headers " + web.getLastAdditionalHttpHeaders());
        System.out.println("  placeholder " + shown(main.binding.shimmer) + ", web view " + shown(main.binding.webView)
                + ", error panel " + shown(main.binding.errorBinding.container)
                + ", swipe refresh " + (main.binding.swipeRefresh.isEnabled() ? "enabled" : "disabled"));
        assertEquals("https://portal.shop.example/", web.getLastLoadedUrl());
    }

    private static String shown(View view) {
        // INVISIBLE and GONE both print as hidden.
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}

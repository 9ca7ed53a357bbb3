/*
 * Builds a bottom-aligned AdMob banner inside the given RelativeLayout, requests an ad on the UI
 * thread, and shows or hides the banner there. The AdView and the loaded and requested flags are
 * static, so every instance and the static helpers share one banner, and each new AdBanner
 * replaces the view. Visibility changes are posted through SView.runOnUiThread, and destroy sets
 * the shared view to null.
 */
package com.welsalor.match.it.ads.admob;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.welsalor.match.it.main.SView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class AdBanner implements InAppPurchaseListener
{
    /**
     * Static, so it is set by whichever banner's listener fires and is never reset here.
     */
    private static boolean loaded = false;
    private static boolean adViewRequested = false;
    /**
     * Shared by all instances: the constructor overwrites it and destroy sets it to null, after
     * which loadAdView does nothing and getAdHeight returns 0.
     */
    private static AdView adView;
    private SView sView;
    private RelativeLayout layout;
    /**
     * Changed inside the runnables posted by adMobVisible and adMobINVisible, so a call to either
     * shows up here only once the UI thread has run it.
     */
    private boolean adMobVisible;
    private final String ADMOB_SITE_ID = "ca-app-pub-0000000000000000/0000000000";

    public AdBanner(SView sView, RelativeLayout layout)
    {
        this.sView = sView;
        this.layout = layout;

        // setupAdMob must run first because it creates the AdView that the listener below is
        // attached to.
        setupAdMob();
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                loaded = true;

                super.onAdLoaded();
            }
        });
    }

    public static int dpToPx(int dp)
    {
        // Uses the system display density and truncates: 50 dp at density 2.75 gives 137.5,
        // returned as 137.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px)
    {
        // Inverse of dpToPx, also truncating: 100 px at density 2.75 gives 36.36, returned as 36.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * AdMob
     */
    private void setupAdMob()
    {
        float scale = sView.getResources().getDisplayMetrics().density;

        // Banner height is a sixth of the screen height, in dp; width keeps a 32:5 ratio.
        int height = (int) ((SView.getScreenHeight() / 8 + SView.getScreenHeight() / 24) / scale);
        int width = 32 * height / 5;
        AdSize adSize = new AdSize(width, height);

        adView = new AdView(sView);

        adView.setAdSize(adSize);
        adView.setAdUnitId(ADMOB_SITE_ID);

        // Match-parent width plus the bottom rule pins the banner to the bottom edge of the
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, params);

        // bringChildToFront moves the child at index 1 to the end of the child list so it draws
        // above the others; which view that is depends on what the layout held before the banner
        // was added.
        layout.bringChildToFront(layout.getChildAt(1));

        sView.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Bundle extras = new Bundle();

                extras.putBoolean("is_designed_for_families", true);

                try
                {
                    // destroy can null the shared view before this runnable runs, so it is checked
                    // again here; any exception from loadAd is swallowed.
                    if(adView != null)
                    {
                        adView.loadAd(new AdRequest.Builder().build());
                    }
                }
                catch(Exception e) {}
            }
        });

        // Posts the visibility change, then sets the flag at once instead of waiting for the
        // runnable.
        adMobVisible();
        adMobVisible = true;
    }

    public static void loadAdView()
    {
        // Does nothing once destroy has cleared the shared view.
        if(adView != null)
        {
            adView.loadAd(new AdRequest.Builder().build());
            // Whether an ad arrived is tracked by loaded, which is set in onAdLoaded.
            adViewRequested = true;
        }
    }

    /**
     * AdMob visibility; always makes the banner visible.
     */
    public boolean setAdMobVisibility(Boolean enable)
    {
        adMobVisible();

        return true;
    }

    /**
     * AdMob visible
     */
    private void adMobVisible()
    {
        sView.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                adView.setVisibility(View.VISIBLE);

                adMobVisible = true;
            }
        });
    }

    /**
     * AdMob in-visible
     */
    public void adMobINVisible()
    {
        sView.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                adView.setVisibility(View.GONE);

                adMobVisible = false;
            }
        });
    }

    /**
     * Ad height, or 0 without an ad view.
     */
    public static int getAdHeight()
    {
        // Height in pixels as laid out, so it stays 0 until the view has been measured.
        return adView != null ? adView.getHeight() : 0;
    }

    public boolean isAdMobVisible()
    {
        return adMobVisible;
    }

    public void destroy()
    {
        if (adView != null)
        {
            // Because the field is static, this releases the banner for every instance, not just
            // this one.
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onInAppPurchaseRequested(InAppPurchase inAppPurchase)
    {
    }

    public static boolean isLoaded()
    {
        return loaded;
    }

    public static boolean isAdViewRequested()
    {
        return adViewRequested;
    }
}

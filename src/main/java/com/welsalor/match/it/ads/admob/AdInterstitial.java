/*
 * Wraps one AdMob interstitial. The constructor checks Google Play Services, creates the ad and
 * attaches a close listener. loadInterstitial issues a request when no ad is ready, and
 * showInterstitial displays a ready ad. Callers that want the program to end after the ad call
 * setAdAtEndProgram(true) first; when that ad closes, the listener calls
 * SView.setExitProgram(true) and clears the flag. reLoad clears the loaded and shown flags between
 * rounds.
 */
package com.welsalor.match.it.ads.admob;

import android.app.Dialog;
import android.os.Bundle;

import com.welsalor.match.it.main.SView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AdInterstitial implements InAppPurchaseListener
{
    /**
     * Static one-shot flag: setAdAtEndProgram sets it, and the close listener consumes and clears
     * it.
     */
    private static boolean adAtEndProgram;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd interstitialAd;
    /**
     * Result of the last updateGoogleServices call, shared by all instances; showInterstitial does
     * nothing while it is false.
     */
    private static boolean googleServices;
    /**
     * Stays true after the first show until reLoad clears it.
     */
    private boolean showed;
    private boolean loaded;

    public AdInterstitial(SView sView)
    {
        // Runs before the ad is created so googleServices is known before any show attempt; a
        // failure only shows a dialog, and construction continues.
        updateGoogleServices(sView);

        // Create an ad.
        interstitialAd = new InterstitialAd(sView);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setInAppPurchaseListener(this);

        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                super.onAdClosed();

                // Only the close of an ad shown after setAdAtEndProgram(true) ends the program;
                // clearing the flag stops later closes from doing so.
                if(adAtEndProgram)
                {
                    SView.setExitProgram(true);
                    adAtEndProgram = false;
                }
            }
        });
    }

    public static boolean updateGoogleServices(SView sView)
    {
        boolean updated = false;

        // Any status other than SUCCESS counts as unavailable.
        googleServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(sView) == ConnectionResult.SUCCESS;

        if(! googleServices)
        {
            // Google Play Services are unavailable.
            Dialog dialog =
                    GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(sView),
                            sView, 0);

            if(dialog != null)
            {
                dialog.show();
            }
        }
        else
        {
            updated = true;
        }

        // True only when the services report SUCCESS.
        return updated;
    }

    public boolean loadInterstitial()
    {
        // Returns true when a request was issued and false when an ad is already loaded.
        boolean load = true;

        if(!interstitialAd.isLoaded())
        {
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            AdRequest request = new AdRequest.Builder().build();

            try
            {
                interstitialAd.loadAd(request);

                // loaded becomes true here only if the ad reports itself ready straight after
                // loadAd; exceptions from the request are ignored.
                if(interstitialAd != null && interstitialAd.isLoaded())
                {
                    loaded = true;
                }
            }
            catch(Exception e)
            {
            }
        }
        else
        {
            load = false;
        }

        return load;
    }

    public boolean showInterstitial()
    {
        boolean show = false;

        if(googleServices)
        {
            // When no ad is ready nothing is shown, but loaded is still cleared below.
            if (interstitialAd.isLoaded())
            {
                loaded = true;

                interstitialAd.show();

                showed = true;
            }

            loaded = false;

            // Returns showed, which stays true after any earlier show until reLoad, so a later
            // call can return true without showing anything; the method returns false whenever
            // services are unavailable.
            show = showed;
        }

        return show;
    }

    @Override
    public void onInAppPurchaseRequested(InAppPurchase inAppPurchase)
    {
    }

    public boolean isLoaded()
    {
        // Every showInterstitial call clears this while services are available, so it reports true
        // only between a load that found the ad ready and the next show attempt.
        return loaded;
    }

    public boolean isAdAtEndProgram()
    {
        return adAtEndProgram;
    }

    public static void setAdAtEndProgram(boolean adAtEndProgram)
    {
        AdInterstitial.adAtEndProgram = adAtEndProgram;
    }

    public void reLoad()
    {
        // Resets both flags so the next showInterstitial returns true only if it actually shows an
        // ad.
        loaded = false;
        showed = false;
    }
}

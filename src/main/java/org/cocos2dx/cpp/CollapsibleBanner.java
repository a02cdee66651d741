/*
 * Shows an anchored adaptive banner with collapsible extras in a FrameLayout attached to the
 * activity's content view. Each loadAd() detaches the container, re-adds it to the root layout,
 * destroys the previous AdView and requests a new one sized from the display width. show() calls
 * loadAd() every time, so each show issues a new request; hide() only sets the container GONE. The
 * listener only logs: no loaded state is kept and a failed load is not retried.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.UUID;

public class CollapsibleBanner {
    private static final String TAG = "CollapsibleBanner";
    private Activity activity;
    private String adUnitId;

    private FrameLayout container;
    private AdView adView;

    public CollapsibleBanner(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Uses the AdView's width when it is laid out, otherwise the display width, and divides by
     * density to get dp. For example, 1080 px at density 2.75 gives 392.7, which becomes 392 after
     * the int cast. In loadAd() this is called on a just-created AdView whose width is still 0, so
     * the display width is what gets used.
     */
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float adWidthPixels = (adView != null && adView.getWidth() > 0)
                ? adView.getWidth()
                : displayMetrics.widthPixels;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
    }
    /**
     * findViewById infers the FrameLayout return type; it returns null when the activity has no
     * content view.
     */
    private FrameLayout getRootLayout() {
        return activity.findViewById(android.R.id.content);
    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is created for an activity that is finishing or destroyed.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                if(container == null){
                    container = new FrameLayout(activity);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );

                    container.setLayoutParams(param);
                    container.setForegroundGravity(Gravity.TOP);
                }
                else {
                    if (container.getParent() != null) {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                }

                // Remove the container from its old parent, if any
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }

                ViewGroup rootLayout = getRootLayout();
                // With no content view the container stays detached and no AdView is made; show()
                // still marks the container visible, but nothing is on screen.
                if (rootLayout == null) return;

                // Add the container to the root layout
                rootLayout.addView(container);

                // The old ad view is passed to destroy() and dropped. removeAllViews() below detaches
                // it from the container.
                if(adView != null){
                    adView.destroy();
                    adView = null;
                }

                adView = new AdView(activity);
                adView.setAdUnitId(adUnitId);
                adView.setAdSize(getAdSize());

                Bundle bundle = new Bundle();
                bundle.putString("collapsible", "top");
                // Both keys go to the AdMob adapter as network extras. The request ID is a new
                // random UUID on every load, so no two requests share one.
                bundle.putString("collapsible_request_id", UUID.randomUUID().toString());

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();

                adView.loadAd(adRequest);

                // The view is attached after the request has been issued; visibility is left to
                // show() and hide().
                container.removeAllViews();
                container.addView(adView);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        Log.d(TAG, "Collapsible Banner Ad loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "Collapsible Banner Ad failed to load: " + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "Collapsible Banner Ad opened");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "Collapsible Banner Ad closed");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "Collapsible Banner Ad clicked");
                    }
                });
            }
        });
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runnable is already on the UI thread, so runOnUiThread inside loadAd() runs
                // at once. The container therefore exists and is attached before it is made
                // visible below, unless loadAd() returned early.
                loadAd();
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}

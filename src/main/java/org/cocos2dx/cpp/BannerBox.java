/*
 * Keeps a single standard-size banner inside a full-width, top-aligned RelativeLayout, which is
 * attached to the activity's content view on first show. The instance is a process-wide singleton
 * from getInstance(). loadAd() replaces any previous AdView, and its listener records whether the
 * newest request succeeded, reloading straight away on failure. show() loads when nothing has
 * loaded yet, attaches the container if it is detached and makes it visible, while hide() only
 * sets it GONE. destroyInstance() tears down the views and clears the singleton, so the next
 * getInstance() builds a new one.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerBox {
    private static final String TAG = "Admob BannerBox";

    private Activity activity;
    private String adUnitId;

    private AdView adView;
    private RelativeLayout container;

    private boolean isAdLoaded = false;

    /**
     * Set by getInstance() and cleared by destroyInstance().
     */
    private static BannerBox bannerBoxInstance;

    private BannerBox(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        // Built at construction so hide() and show() have a container to act on before any load.
        initializeContainer();
    }

    /**
     * The first call wins: while an instance exists, the activity and ad unit ID passed to later
     * calls are ignored.
     */
    public static BannerBox getInstance(Activity activity, String adUnitId) {
        if (bannerBoxInstance == null) {
            bannerBoxInstance = new BannerBox(activity, adUnitId);
        }
        return bannerBoxInstance;
    }

    private void initializeContainer() {
        if (container == null) {
            container = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.setLayoutParams(params);
            container.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * The teardown is posted to the UI thread, while destroyInstance() clears the static reference
     * right after posting it. A getInstance() call in between therefore gets a new instance.
     */
    private void destroy() {
        activity.runOnUiThread(() -> {
            if (adView != null) {
                adView.destroy();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = null;
            }
            // The container is dropped only when it has a parent; a container that was never shown
            // stays referenced.
            if (container != null && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
                container = null;
            }
        });
    }

    public static void destroyInstance() {
        if (bannerBoxInstance != null) {
            bannerBoxInstance.destroy();
            bannerBoxInstance = null;
        }
    }

    public void hide() {
        activity.runOnUiThread(() -> {
            if (container != null) {
                container.setVisibility(View.GONE);
                Log.d(TAG, "BannerBox hidden.");
            }
        });
    }

    public void loadAd() {
        activity.runOnUiThread(() -> {
            Log.d(TAG, "Loading BannerBox Ad...");

            // The previous view is passed to destroy() and detached before a new one is made. The
            // container holds at most one ad view.
            if (adView != null) {
                adView.destroy();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = null;
            }

            adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            container.removeAllViews();
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addView(adView, adParams);

            // isAdLoaded follows only the newest AdView. On failure the listener runs on the main
            // thread, so loadAd() runs at once and issues a new request with no delay and no retry
            // count.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "BannerBox Ad loaded.");
                    isAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.w(TAG, "Ad failed to load: " + adError.getMessage());
                    isAdLoaded = false;
                    loadAd();
                }
            });
        });
    }

    public void show() {
        activity.runOnUiThread(() -> {
            // isAdLoaded stays false while a load is pending, and here loadAd() runs at once
            // because this code is already on the UI thread. Two quick show() calls therefore
            // replace the pending AdView with a new request.
            if (!isAdLoaded) {
                Log.d(TAG, "Ad not loaded, loading now...");
                loadAd();
            }

            // Attaches only when the container has no parent, so repeated show() calls do not add
            // it twice.
            if (container != null && container.getParent() == null) {
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView instanceof ViewGroup) {
                    ((ViewGroup) contentView).addView(container);
                }
            }

            if (container != null) {
                container.setVisibility(View.VISIBLE);
                Log.d(TAG, "BannerBox shown.");
            }
        });
    }
}

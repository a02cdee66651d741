/*
 * Displays an anchored adaptive banner in a full-width FrameLayout added to the activity's content
 * view. loadAd() creates the container once and re-attaches it on every call. It then destroys any
 * previous AdView and requests a new one sized to the display width. show() makes an existing
 * container visible and otherwise only loads; hide() sets it GONE. No network extras are sent, and
 * repeated show() calls do not reload.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SmartBanner {
    private static final String TAG = "Admob SmartBanner";
    private Activity activity;
    private String adUnitId;

    private FrameLayout container;
    private AdView adView;

    public SmartBanner(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Both lookups are null-checked; if either is missing, the metrics are not filled in. The
     * width is the AdView's laid-out width when positive, else the display width, divided by
     * density to get dp. For example, 720 px at density 2.0 gives 360 dp. A just-created AdView
     * has width 0, so loadAd() gets the display width.
     */
    private AdSize getBannerAdSize() {

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(displayMetrics);
        }

        float density = displayMetrics.density;
        float adWidthPixels = (adView != null && adView.getWidth() > 0)
                ? adView.getWidth()
                : displayMetrics.widthPixels;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density));
    }

    private FrameLayout getRootLayout() {
        return activity.findViewById(android.R.id.content);
    }

    public void hide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {

                    // GONE removes the banner from layout but leaves the AdView in the container,
                    // so a later show() brings back the same ad.
                    container.setVisibility(View.GONE);

                    Log.d(TAG, "Banner Hide");
                }
            }
        });
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Call banner Load");
                // Looked up first but checked only after the container is detached, so a missing
                // content view leaves the container off screen.
                ViewGroup rootLayout = getRootLayout();

                //First time initialize the FrameLayout Variable
                if(container == null){
                    //Create the FrameLayout instance
                    container = new FrameLayout(activity);

                    //and set the container's size
                    FrameLayout.LayoutParams param =  new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );

                    container.setLayoutParams(param);
                    container.setForegroundGravity(Gravity.TOP);
                }else{
                    //Remove old instance from its Parent
                    if (container.getParent() != null) {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                }

                // Remove the container from its old parent, if any
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }

                // rootLayout is our main layout
                if (rootLayout == null) return;

                // Add the container to the root layout
                rootLayout.addView(container);

                // The old ad view is passed to destroy() and discarded. removeAllViews() below
                // detaches it.
                if(adView != null){
                    adView.destroy();
                    adView = null;
                }

                //Create the AdView instance
                adView = new AdView(activity);

                adView.setAdUnitId(adUnitId);

                //Set Banner size
                adView.setAdSize(getBannerAdSize());

                AdRequest adRequest =  new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                container.removeAllViews();
                // A new container is VISIBLE by default, so the first load shows the banner
                // without show(). loadAd() never changes visibility, so a container hidden earlier
                // stays GONE through later loads.
                container.addView(adView);

                // Only onAdLoaded() is overridden, with an empty body. This class keeps no loaded
                // state.
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded(){
                    }
                });
            }
        });
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing container is only made visible, with no new request. Without one,
                // loadAd() runs at once because this code is already on the UI thread.
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Banner Show");
                }
                else{
                    loadAd();
                }
            }
        });
    }
}

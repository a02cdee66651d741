package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's banner ad view. Once loaded it measures to its ad size and shows a
 * plain solid box; before that it is 0 x 0. The events go to the listener set when they are
 * delivered, and none after {@code destroy()}.
 */
public class AdView extends FrameLayout {
    private static final long COLLAPSE_MILLIS = 5000L;
    private static final int LOADED_COLOR = 0xFF2E7D32;

    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (loaded) {
                AdServer.post(() -> notifyListener(AdListener::onAdClicked), 0);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; one requested as collapsible opens expanded and collapses after 5 s. */
    public void loadAd(AdRequest request) {
        Bundle extras = request.extras(AdMobAdapter.class);
        boolean collapsible = extras != null && extras.containsKey("collapsible");
        AdServer.load(adUnitId, () -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            setBackgroundColor(LOADED_COLOR);
            requestLayout();
            notifyListener(AdListener::onAdLoaded);
            if (collapsible) {
                notifyListener(AdListener::onAdOpened);
                AdServer.post(() -> notifyListener(AdListener::onAdClosed), COLLAPSE_MILLIS);
            }
        }, error -> notifyListener(listener -> listener.onAdFailedToLoad(error)));
    }

    /** Destroys the view: no event reaches the listener after this. */
    public void destroy() {
        destroyed = true;
    }

    private void notifyListener(Consumer<AdListener> event) {
        if (!destroyed && listener != null) {
            event.accept(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}

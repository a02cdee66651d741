package org.cocos2dx.cpp.shadows;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's native code, which implements AppActivity's native methods on a device:
 * a Robolectric shadow that counts the rewards granted.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static int rewardsGranted;

    @Implementation
    protected static void nativeOnReawardEarned() {
        rewardsGranted++;
    }
}

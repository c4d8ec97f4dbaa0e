/*
 * A single Robolectric test that launches SpermWarWorldWide, drains the main looper, and checks
 * what setup leaves in place. It expects the GL surface as the frame's first child, the web layout
 * sharing the frame's parent, a hidden banner pinned to the bottom, ten product details, a loaded
 * rewarded ad, and Agreed() as the only game call. It then connects the Play Games client and
 * checks that pausing, stopping and destroying the activity disconnects it.
 */
package kt.WarOfReproduction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.ShadowNativeGame;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchBuildsTheScreenConnectsTheServicesAndTellsTheGame() {
        ActivityController<SpermWarWorldWide> controller = Robolectric.buildActivity(SpermWarWorldWide.class).setup();
        SpermWarWorldWide activity = controller.get();
        // Work posted during setup, such as the ad load and the product query, finishes only after
        // this drain, so every assertion below must follow it.
        shadowOf(getMainLooper()).idle();

        FrameLayout frame = ReflectionHelpers.getField(activity, "mFrameLayout");
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Both views must hang from the same parent so the web view can sit over the game surface.
        assertSame(frame.getParent(), SpermWarWorldWide.m_webLayout.getParent());
        assertEquals(View.GONE, activity.adView.getVisibility());
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) activity.adView.getLayoutParams();
        // getRules holds RelativeLayout.TRUE for a rule that is set, so this checks that the
        // banner is aligned to the bottom of its parent.
        assertEquals(RelativeLayout.TRUE, adParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        List<?> skuDetails = ReflectionHelpers.getField(activity, "skuDetails");
        assertEquals(10, skuDetails.size());
        RewardedVideoAd rewardedVideoAd = ReflectionHelpers.getField(activity, "mRewardedVideoAd");
        assertTrue(rewardedVideoAd.isLoaded());
        assertEquals(Collections.singletonList("Agreed()"), ShadowNativeGame.calls);

        GoogleApiClient client = ReflectionHelpers.getField(activity, "m_GoogleApiClient");
        client.connect();
        shadowOf(getMainLooper()).idle();
        assertTrue(client.isConnected());
        // Disconnection is expected during the lifecycle teardown itself, with no drain
        // afterwards.
        controller.pause().stop().destroy();
        assertFalse(client.isConnected());
    }
}

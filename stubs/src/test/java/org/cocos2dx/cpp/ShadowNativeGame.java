// Stand-in for the native game (libcocos2dcpp, not rebuilt here): a Robolectric shadow of the activity's
// native methods. Each call the game receives is logged (tag NativeGame) and kept, name and arguments, in calls.
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kt.WarOfReproduction.SpermWarWorldWide;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(SpermWarWorldWide.class)
public class ShadowNativeGame extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Resetter
    public static void reset() {
        calls.clear();
    }

    private static void receive(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) call.append(", ");
            call.append(args[i] instanceof byte[] ? Arrays.toString((byte[]) args[i]) : String.valueOf(args[i]));
        }
        String text = call.append(')').toString();
        Log.i("NativeGame", text);
        calls.add(text);
    }

    @Implementation
    protected void Agreed() {
        receive("Agreed");
    }

    @Implementation
    protected void BackBtn() {
        receive("BackBtn");
    }

    @Implementation
    protected void SetUserID(String pwd, int flag) {
        receive("SetUserID", pwd, flag);
    }

    @Implementation
    protected void SuccessSaveGameData(int result) {
        receive("SuccessSaveGameData", result);
    }

    @Implementation
    protected void SuccessLoadGameData(int result, byte[] symData) {
        receive("SuccessLoadGameData", result, symData);
    }

    @Implementation
    protected void GoLoading() {
        receive("GoLoading");
    }

    @Implementation
    protected void AdsEnd() {
        receive("AdsEnd");
    }

    @Implementation
    protected void ReturnInapFail() {
        receive("ReturnInapFail");
    }

    @Implementation
    protected void CashResultCallFuntion(String data, String signature, String purchaseData) {
        receive("CashResultCallFuntion", data, signature, purchaseData);
    }

    @Implementation
    protected void nativeSetGoNextScene() {
        receive("nativeSetGoNextScene");
    }

    @Implementation
    protected void nativeUpdateDownloadState(float value) {
        receive("nativeUpdateDownloadState", value);
    }

    @Implementation
    protected void setRewardedVideoAdReward() {
        receive("setRewardedVideoAdReward");
    }

    @Implementation
    protected void setRewardedCanceled() {
        receive("setRewardedCanceled");
    }
}

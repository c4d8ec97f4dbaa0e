// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): keeps each achievement id unlocked.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class Achievements {
    public final List<String> unlocked = new ArrayList<>();

    /**
     * Appends every call, so a repeated id shows up twice, while the library unlocks an id only
     * once.
     */
    public void unlock(GoogleApiClient client, String id) {
        unlocked.add(id);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}

// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): a change to a saved game's metadata.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}

// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): one opened saved game.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    final String name;
    private final SnapshotContents contents;

    Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new SnapshotContents(data);
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}

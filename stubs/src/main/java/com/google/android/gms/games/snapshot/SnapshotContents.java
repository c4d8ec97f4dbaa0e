// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): the bytes of an opened saved game.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
    private byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }

    public byte[] readFully() throws java.io.IOException {
        return data.clone();
    }
}

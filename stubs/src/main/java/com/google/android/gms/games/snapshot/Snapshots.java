// Stand-in for Google Play services (sign-in and Play Games are not rebuilt): saved games, kept as one file per
// snapshot name in the app's files folder; a name never committed cannot be opened without creating it.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Snapshots {
    private static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
    private static final int STATUS_INTERNAL_ERROR = 8;

    public static final class OpenSnapshotResult implements Result {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    public static final class CommitSnapshotResult implements Result {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /**
     * Reads the local file before any callback runs, while the library fetches from the server and
     * may report conflicts.
     */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        File file = file(client, name);
        try {
            if (!file.exists() && !createIfNotFound) {
                return new PendingResult<>(new OpenSnapshotResult(new Status(STATUS_SNAPSHOT_NOT_FOUND), null));
            }
            byte[] data = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
            return new PendingResult<>(new OpenSnapshotResult(new Status(0), new Snapshot(name, data)));
        } catch (IOException e) {
            return new PendingResult<>(new OpenSnapshotResult(new Status(STATUS_INTERNAL_ERROR), null));
        }
    }

    /**
     * The change is ignored, while the library applies the metadata change with the commit.
     */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange change) {
        File file = file(client, snapshot.name);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), snapshot.getSnapshotContents().readFully());
            return new PendingResult<>(new CommitSnapshotResult(new Status(0)));
        } catch (IOException e) {
            return new PendingResult<>(new CommitSnapshotResult(new Status(STATUS_INTERNAL_ERROR)));
        }
    }

    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
        // Nothing is held open here: an opened snapshot is a copy of the stored bytes.
    }

    /**
     * Files are keyed by name only, so every account shares the same saved games, while the
     * library keeps them per signed-in player.
     */
    private static File file(GoogleApiClient client, String name) {
        return new File(new File(client.getContext().getFilesDir(), "snapshots"), name);
    }
}

// Stand-in for Firebase Storage (not served here): only the members this app calls; reads files from the folder named by the system property firebase.storage.dir.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A download of one object to a local file. Listeners go to a real Task that completes with the
 * snapshot, or fails with the copy's exception.
 */
public class FileDownloadTask {
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new ArrayList<>();

    FileDownloadTask(StorageReference reference, File destination) {
        // The whole copy runs on the main thread inside one posted message, so the UI waits for
        // it, unlike Firebase Storage, which downloads on a background thread and only delivers
        // listener calls on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> run(reference, destination));
    }

    private void run(StorageReference reference, File destination) {
        try {
            File from = reference.localFile();
            long total = from.length();
            long copied = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(destination)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    copied += n;
                    for (OnProgressListener<TaskSnapshot> listener : progressListeners) {
                        listener.onProgress(new TaskSnapshot(copied, total));
                    }
                }
            }
            source.setResult(new TaskSnapshot(copied, total));
        } catch (Exception e) {
            // The task fails with the raw exception (for example a FileNotFoundException), where
            // Firebase Storage fails with a StorageException.
            source.setException(e);
        }
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public FileDownloadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }

    /** Bytes copied so far and the object's size. */
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        @Override
        public String toString() {
            return "TaskSnapshot{" + bytesTransferred + "/" + totalByteCount + " bytes}";
        }
    }
}

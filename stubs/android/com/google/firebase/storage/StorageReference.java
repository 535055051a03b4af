// Stand-in for Firebase Storage (not served here): only the members this app calls; reads files from the folder named by the system property firebase.storage.dir.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;

/** A path in the storage folder. */
public class StorageReference {
    static final String DIR_PROPERTY = "firebase.storage.dir";

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Succeeds with the file: Uri of the object, or fails when it is missing. */
    public Task<Uri> getDownloadUrl() {
        // The task completes before it is returned and gives a file: Uri, while Firebase fetches
        // an https URL from the server; a missing object fails with FileNotFoundException, not
        // Firebase's StorageException.
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        try {
            source.setResult(Uri.fromFile(localFile()));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Copies the object to destination (on the main looper, after the caller has added its listeners). */
    public FileDownloadTask getFile(File destination) {
        return new FileDownloadTask(this, destination);
    }

    /** The object's file; throws when the folder setting is missing or the file does not exist. */
    File localFile() throws FileNotFoundException {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) {
            throw new IllegalStateException("System property " + DIR_PROPERTY + " is not set");
        }
        File file = new File(dir, path);
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location " + getPath() + " (" + file + ")");
        }
        return file;
    }
}

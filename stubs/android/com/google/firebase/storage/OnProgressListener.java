// Stand-in for Firebase Storage (not served here): only the members this app calls; reads files from the folder named by the system property firebase.storage.dir.
package com.google.firebase.storage;

/** Told how far a transfer has got. */
public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}

// Stand-in for Firebase Storage (not served here): only the members this app calls; reads files from the folder named by the system property firebase.storage.dir.
package com.google.firebase.storage;

/** The storage service; its objects are files under the folder named by firebase.storage.dir. */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    /**
     * Needs no initialised FirebaseApp here, unlike Firebase.
     */
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}

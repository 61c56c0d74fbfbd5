/*
 * Stand-in for Firebase Auth, a sign-in service: a user is always signed in, the one whose uid
 * the system property firebase.uid gives, by default sampleUser, the user of stubs/sample-db.json.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return new FirebaseUser(System.getProperty("firebase.uid", "sampleUser"));
    }
}

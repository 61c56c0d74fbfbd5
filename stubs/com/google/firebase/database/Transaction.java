/* Stand-in for Firebase Realtime Database: what DatabaseReference.runTransaction runs and how it ends. */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class Transaction {

    public interface Handler {

        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {

        final MutableData data;

        Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(@NonNull MutableData resultData) {
        return new Result(resultData);
    }

    /**
     * Abort means null data; Firebase's Result, unlike this one, offers isSuccess.
     */
    public static Result abort() {
        return new Result(null);
    }
}

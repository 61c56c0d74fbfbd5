/* Stand-in for Firebase Realtime Database: the exception that a failed write's Task holds. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}

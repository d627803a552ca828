// Stands in for com.google.firebase.database.DatabaseError.
package com.google.firebase.database;

public class DatabaseError {
}

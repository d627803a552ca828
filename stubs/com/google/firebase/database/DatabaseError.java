// Stands in for com.google.firebase.database.DatabaseError, over k.f.b.r.c.
package com.google.firebase.database;

public class DatabaseError extends k.f.b.r.c {
}

// Stands in for the Firebase Realtime Database DatabaseError (obfuscated name); the real name
// com.google.firebase.database.DatabaseError extends it.
package k.f.b.r;

public class c {
}

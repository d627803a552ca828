// Stands in for Volley's VolleyError (obfuscated t): the HTTP status when the server answered
// with an error (statusCode, else -1), or the cause of a failed connection.
package k.b.c;

public class t extends Exception {
    public final int statusCode;

    public t(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}

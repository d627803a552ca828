package bytebuffer;

/**
 * The time a sink or source may take.
 */
public class Timeout {
}

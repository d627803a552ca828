/*
 * Empty interface that declares no methods, so implementing it adds no members.
 */
package k.d.a.a.callbacks;

public interface BackupListsTarget {
}

/*
 * Stands in for the app's backend: part of Backend.
 */
package backend;

class Messages {
    static void register(Backend b) {
    }
}

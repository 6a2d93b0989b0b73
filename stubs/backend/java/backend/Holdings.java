/*
 * Stands in for the app's backend: part of Backend.
 */
package backend;

class Holdings {
    static void register(Backend b) {
    }
}

/*
 * Stands in for the app's backend: part of Backend.
 */
package backend;

class Auctions {
    static void register(Backend b) {
    }
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package store;

class BeautyPreUtils {
}

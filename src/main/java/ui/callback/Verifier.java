/*
 * Single check that returns whether verification passed.
 */
package ui.callback;

public interface Verifier {

    boolean verify();
}

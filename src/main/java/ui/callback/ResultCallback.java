/*
 * Generic callback that receives a result of type T.
 */
package ui.callback;

public interface ResultCallback<T> {

    void onResult(T t);

}

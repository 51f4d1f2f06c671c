/*
 * Generic envelope holding a string code, a payload of type T and a message.
 */
package entity;

public class BaseInfo<T> {

    public String code;

    public T data;

    public String msg;


}

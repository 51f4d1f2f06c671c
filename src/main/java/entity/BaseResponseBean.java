package entity;

/**
 * Server reply envelope {"code":..,"msg":..,"data":..}; code "1" means success.
 */
public class BaseResponseBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

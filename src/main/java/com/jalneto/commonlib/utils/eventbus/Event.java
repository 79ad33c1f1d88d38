package com.jalneto.commonlib.utils.eventbus;

/**
 * Message posted on the event bus: a code that tells receivers what happened, and optional data.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

/*
 * Pairs an event name with a payload of any type, so one message class can carry many kinds of
 * event told apart by name.
 */
package com.qualezo.family.bean;

/**
 * Description: 发送的消息类
 */
public class BaseEventBus<T> {

    public String eventBusName;

    public T eventData;

    public BaseEventBus(String eventBusName, T eventData) {
        this.eventBusName = eventBusName;
        this.eventData = eventData;
    }

    public String getEventBusName() {
        return eventBusName;
    }

    public T getEventData() {
        return eventData;
    }

    public void setEventBusName(String eventBusName) {
        this.eventBusName = eventBusName;
    }

    public void setEventData(T eventData) {
        this.eventData = eventData;
    }
}

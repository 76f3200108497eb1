/*
 * Turns any object into text with String.valueOf, so null becomes "null".
 */
package com.tornelor.aflogger;

public class DefaultSerializable implements Serializable {
    @Override
    public String serialize(Object object) {
        return String.valueOf(object);
    }
}

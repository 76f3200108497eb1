/*
 * Converts an object into a string; the default uses String.valueOf.
 */
package com.tornelor.aflogger;

public interface Serializable {
    String serialize(Object object);
}

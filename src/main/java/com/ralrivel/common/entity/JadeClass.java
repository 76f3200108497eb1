/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.ralrivel.common.entity;

public interface JadeClass {
}

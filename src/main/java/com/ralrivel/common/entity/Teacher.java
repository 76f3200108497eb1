/*
 * A subclass of Human that adds no fields or methods of its own.
 */
package com.ralrivel.common.entity;

public class Teacher extends Human {
}

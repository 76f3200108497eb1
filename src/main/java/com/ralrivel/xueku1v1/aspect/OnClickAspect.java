/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrivel.xueku1v1.aspect;

public class OnClickAspect {
}

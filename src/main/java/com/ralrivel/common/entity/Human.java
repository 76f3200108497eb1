/*
 * Base data holder for Student and Teacher, with id and userId fields and no accessors.
 */
package com.ralrivel.common.entity;

public class Human {
    private String id;
    private String userId;
}

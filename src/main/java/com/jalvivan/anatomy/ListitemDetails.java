package com.jalvivan.anatomy;

/**
 * Named by QuizActivity's listitem and finalOptions fields only; nothing uses a member of it.
 */
public class ListitemDetails {
}

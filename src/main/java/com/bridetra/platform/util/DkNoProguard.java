package com.bridetra.platform.util;

/**
 * Marks classes whose names and members must be kept as they are.
 */
public interface DkNoProguard {
}

package com.ixnebex.map;

/**
 * Marks a manager layer that may be shown for several managers of the same class in one map
 * window (see MapCompatibilityChecker).
 */
public interface NonExclusiveManagerGlyph
{
}

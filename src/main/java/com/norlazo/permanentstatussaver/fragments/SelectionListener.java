/*
 * Declares an empty interface with no methods or constants.
 */
package com.norlazo.permanentstatussaver.fragments;

public interface SelectionListener {
}

/*
 * Declares a class with no fields or methods.
 */
package com.garlevel.diamond.view.util;

public class ArcUtility {
}

package com.garlevel.diamond.view;

/**
 * Empty class with no fields or methods, holding no state or behaviour.
 */
public class RopeArc {
}

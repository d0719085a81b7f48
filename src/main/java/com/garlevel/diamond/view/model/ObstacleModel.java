/*
 * Obstacle entry; inherits every diamond field and uses the same record layout.
 */
package com.garlevel.diamond.view.model;

public class ObstacleModel extends DimondModel {
}

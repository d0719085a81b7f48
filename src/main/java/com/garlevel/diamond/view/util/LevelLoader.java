/*
 * Class with one method, loadLevel, whose body is empty.
 */
package com.garlevel.diamond.view.util;

public class LevelLoader {
    
    public void loadLevel(){
    }

}

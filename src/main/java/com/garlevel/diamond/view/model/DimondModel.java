package com.garlevel.diamond.view.model;

/**
 * One diamond as read from a level file: its index in the pick order, its grid cell and its
 * frame id.
 */
public class DimondModel {
    int index;
    int row;
    int id;
    int col;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }
}

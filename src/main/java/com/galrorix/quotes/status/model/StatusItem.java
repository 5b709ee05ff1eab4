package com.galrorix.quotes.status.model;

public class StatusItem {

    private String text;
    private int id;
    private int count;
    private int index;


    /**
     * Leaves count and index at their default of 0.
     */
    public StatusItem(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Takes id before text, the reverse of the two-argument constructor.
     */
    public StatusItem(int id, String text, int count,int index) {
        this.text = text;
        this.id = id;
        this.count = count;
        this.index=index;
    }

    public void setSelected(boolean b) {
    }
}

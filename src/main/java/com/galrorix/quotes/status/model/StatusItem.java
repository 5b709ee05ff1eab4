/*
 * Holds one status entry with its text, numeric id, a count and a favorite value stored as an int;
 * after construction, setFavorite is the only method that changes any of these.
 */
package com.galrorix.quotes.status.model;

public class StatusItem {

    private String text;
    private int id;
    private int count;
    /**
     * Stored as an int, not a boolean; this class sets no range on it.
     */
    private int favorite;


    /**
     * Leaves count and favorite at their default of 0.
     */
    public StatusItem(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public int getFavorite() {
        return favorite;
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

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Takes id before text, the reverse of the two-argument constructor, so callers must keep this
     * argument order.
     */
    public StatusItem(int id, String text, int count,int favorite) {
        this.text = text;
        this.id = id;
        this.count = count;
        this.favorite=favorite;
    }

    public void setSelected(boolean b) {
    }
}

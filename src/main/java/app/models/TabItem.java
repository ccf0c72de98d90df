package app.models;

/**
 * One tile of the history tab (app-history-show-hide): its id, name and image.
 */
public class TabItem {
    public int id;
    public String tabName;
    public String image;
}

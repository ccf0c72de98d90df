package app.data;

/**
 * One result site of the live results list: the name shown in the row and the page it opens.
 */
public class LiveResult {
    public String name;
    public String site_url;
}

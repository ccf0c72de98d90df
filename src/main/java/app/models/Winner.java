package app.models;

/**
 * One row of the highest winners list: the winner's name and the amount won, as the server sends it.
 */
public class Winner {
    public String name;
    public String amount;
}

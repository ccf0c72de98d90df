package app.models;

/**
 * One king bazar history row as the list shows it; the constructor takes the server's fields in
 * the order id, bazar, game, game_type, time, result_date, money, status, winning_amount,
 * commission.
 */
public class BetResult {
    public String id;
    public String bazar_title;
    public String game_title;
    public String gtitle;
    public String time;
    public String play_date;
    public String amount;
    public String result;
    public String payment_id;
    public String payment_date;

    public BetResult(String id, String bazar_title, String game_title, String gtitle, String time, String play_date,
            String amount, String result, String payment_id, String payment_date) {
        this.id = id;
        this.bazar_title = bazar_title;
        this.game_title = game_title;
        this.gtitle = gtitle;
        this.time = time;
        this.play_date = play_date;
        this.amount = amount;
        this.result = result;
        this.payment_id = payment_id;
        this.payment_date = payment_date;
    }
}

package app.models;

/**
 * One starline history row as the list shows it; the constructor takes the server's fields in the
 * order id, bazar, game, game_name, time, result_date, money, status, winning_amount, commission.
 */
public class PendingBet {
    public String id;
    public String bazar_id;
    public String game_id;
    public String gtitle;
    public String time;
    public String play_date;
    public String amount;
    public String result;
    public String payment_id;
    public String payment_date;

    public PendingBet(String id, String bazar_id, String game_id, String gtitle, String time, String play_date,
            String amount, String result, String payment_id, String payment_date) {
        this.id = id;
        this.bazar_id = bazar_id;
        this.game_id = game_id;
        this.gtitle = gtitle;
        this.time = time;
        this.play_date = play_date;
        this.amount = amount;
        this.result = result;
        this.payment_id = payment_id;
        this.payment_date = payment_date;
    }
}

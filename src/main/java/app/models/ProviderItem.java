package app.models;

/**
 * One row of a casino list: a provider or table (get-providers), or a game (get-game-list,
 * get-ssg-game-list).
 */
public class ProviderItem {
    public String id;
    public String name;
    public String provider_name;
    public String provider;
    public String image;
    public String date;
    public String game_type;
    public String imageUrl;
    public String system;

    public ProviderItem(String id, String name, String provider_name, String provider, String image, String date, String game_type) {
        this.id = id;
        this.name = name;
        this.provider_name = provider_name;
        this.provider = provider;
        this.image = image;
        this.date = date;
        this.game_type = game_type;
    }
}

/*
 * Receives the game-list reply for ActivityWacGameList. Both outcomes dismiss the loader, and a
 * failure shows the network error. A successful, non-null body is decrypted with the CryptoHelper
 * given at construction and parsed as a top-level JSON array. Each element becomes a ProviderItem
 * stamped with the activity's todayDate and is appended to its games list, which is then shown in
 * a two-column grid.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pritador.project.pm.ActivityWacGameList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.BazarListAdapter;
import app.models.ProviderItem;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class GameListResponseCallback implements ApiCallback<String> {
    public final ActivityWacGameList activity;
    public final CryptoHelper decoder;

    public GameListResponseCallback(ActivityWacGameList activity, CryptoHelper decoder) {
        this.activity = activity;
        this.decoder = decoder;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable error) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        activity.loader.dismiss();

        if (response.isSuccessful()) {
            String responseBody = response.body;
            if (responseBody != null) {
                try {
                    CryptoHelper decoder2 = this.decoder;
                    String jsonArray = new String(decoder2.decrypt(responseBody)).trim();
                    JSONArray gamesArray = new JSONArray(jsonArray);

                    // An empty array leaves the view untouched, so no adapter or decoration is
                    // attached.
                    if (gamesArray.length() > 0) {
                        for (int i = 0; i < gamesArray.length(); i++) {
                            JSONObject game = gamesArray.getJSONObject(i);
                            String gameId = game.optString("id");
                            String gameName = game.optString("name");
                            String gameType = game.optString("type");
                            String gameImage = game.optString("image");
                            String gameParent = game.optString("parent");
                            String gameProvider = game.optString("provider");
                            // A provider that reads as the text "null" is stored as empty;
                            // optString yields that text for a JSON null.
                            if (gameProvider.equals("null")) {
                                gameProvider = "";
                            }

                            ProviderItem providerItem = new ProviderItem(gameId, gameName, gameType, gameProvider, gameImage, activity.todayDate, gameParent);
                            // Items are appended rather than replaced, so games keeps whatever it
                            // already held.
                            activity.games.add(providerItem);
                        }

                        BazarListAdapter listAdapter = new BazarListAdapter(activity.games, activity);
                        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                        int spacing = AppUtils.dpToPx(activity, 2.0f);
                        // The 2 dp gap is converted to pixels for the screen density, and the
                        // column count 2 matches the GridLayoutManager's span.
                        activity.gameListView.addItemDecoration(new GridSpacingDecoration(2, spacing, false, 0));
                        activity.gameListView.setLayoutManager(layoutManager);
                        activity.gameListView.setAdapter(listAdapter);
                    }
                } catch (Exception ex) {
                    // Errors are only logged, and any items appended before the failing element
                    // stay in games.
                    ex.printStackTrace();
                }
            }
        }
    }
}

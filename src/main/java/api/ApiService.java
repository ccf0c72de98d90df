package api;

import com.pritador.project.pm.pojo.UserBid;
import com.pritador.project.pm.pojo.UserBidStarLine;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older plain API of the native bid screens: requests and replies are not encrypted, and the user is named by
 * dp_id rather than a session token. Every reply is JSON text with "Code", "message" and "data".
 */
public interface ApiService {

    /** The bazar's betting dates, each with its open and close session ("NULL" once closed). */
    @GET("index.php/api/bazar-dates")
    Call<String> getDates(@Query("bazar_name") String bazarName);

    /** The pattis of the game (single, double or triple patti, jodi), each with its akda. */
    @GET("index.php/api/patti-list")
    Call<String> getPattiList(@Query("game_name") String gameName);

    @GET("index.php/api/dp-wallet")
    Call<String> getWallet(@Query("dp_id") String dpId);

    @POST("index.php/api/place-bid")
    Call<String> placeBid(@Body UserBid bid);

    /** The star line bazar's time slots still open on the date. */
    @GET("index.php/api/starline-times")
    Call<String> getGameTimes(@Query("bazar_name") String bazarName, @Query("date") String date);

    @POST("index.php/api/starline-place-bid")
    Call<String> placeStarLineBid(@Body UserBidStarLine bid);
}

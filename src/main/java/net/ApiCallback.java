package net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback that hands the screens an ApiCall and an ApiResponse. */
public interface ApiCallback<T> extends Callback<T> {

    /**
     * Implementers write only these two; the Retrofit overloads below wrap the arguments and
     * forward to them.
     */
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse(new ApiCall<>(call), new ApiResponse<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure(new ApiCall<>(call), t);
    }
}

package net;

import retrofit2.Call;

/** A backend call as the screens' callbacks receive it. */
public final class ApiCall<T> {
    public final Call<T> call;

    /**
     * Package-private, so only net, through ApiCallback, makes one.
     */
    ApiCall(Call<T> call) {
        this.call = call;
    }
}

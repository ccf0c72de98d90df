package net;

import retrofit2.Response;

/** A backend reply as the screens' callbacks receive it: its success and its body text. */
public final class ApiResponse<T> {
    public final T body;
    private final boolean successful;

    /**
     * Success and body are read once, here; the body is null when unsuccessful.
     */
    ApiResponse(Response<T> response) {
        this.body = response.body();
        this.successful = response.isSuccessful();
    }

    public boolean isSuccessful() {
        return successful;
    }
}

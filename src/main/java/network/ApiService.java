package network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The older build's withdrawal calls (WithdrawMoney). Unlike app.network.ApiService they carry plain
 * form fields, or multipart parts for the document uploads, and the replies are plain JSON text.
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against its base URL, which must end
     * in "/". Where a call concerns the user, the id goes as dp_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/get-profile")
    Call<String> getProfile(@Field("dp_id") String empId);

    @FormUrlEncoded
    @POST("index.php/api/get-bank-details")
    Call<String> getBankDetails(@Field("dp_id") String empId);

    @FormUrlEncoded
    @POST("index.php/api/get-ifsc-details")
    Call<String> getIfscDetails(@Field("ifsc_code") String ifsc);

    /** Both the KYC and the PAN state of the user. */
    @FormUrlEncoded
    @POST("index.php/api/get-kyc-status")
    Call<String> getKycStatus(@Field("dp_id") String empId);

    @FormUrlEncoded
    @POST("index.php/api/get-terms")
    Call<String> getTerms(@Field("app") String app);

    @FormUrlEncoded
    @POST("index.php/api/get-wallet")
    Call<String> getWallet(@Field("dp_id") String empId);

    /**
     * These five fields are the same ones uploadKyc sends as multipart parts.
     */
    @FormUrlEncoded
    @POST("index.php/api/save-bank-details")
    Call<String> saveBankDetails(@Field("dp_id") String empId, @Field("account_holder_name") String holder,
            @Field("account_number") String account, @Field("ifsc_code") String ifsc, @Field("bank_name") String bankName);

    /** The Aadhaar image with the bank account it is for. */
    @Multipart
    @POST("index.php/api/upload-kyc")
    Call<String> uploadKyc(@Part("dp_id") RequestBody empId, @Part("account_holder_name") RequestBody holder,
            @Part("account_number") RequestBody account, @Part("ifsc_code") RequestBody ifsc,
            @Part("bank_name") RequestBody bankName, @Part MultipartBody.Part kyc);

    /**
     * Only the user id goes with the PAN image, without the bank fields that uploadKyc adds.
     */
    @Multipart
    @POST("index.php/api/upload-pan")
    Call<String> uploadPan(@Part("dp_id") RequestBody empId, @Part MultipartBody.Part pan);

    /**
     * Every value goes as text, the amount too, so the caller formats it.
     */
    @FormUrlEncoded
    @POST("index.php/api/withdraw")
    Call<String> withdraw(@Field("account_holder_name") String holder, @Field("account_number") String account,
            @Field("ifsc_code") String ifsc, @Field("withdraw_type") String type, @Field("amount") String amount,
            @Field("dp_id") String empId, @Field("withdraw_key") String withdrawKey);
}

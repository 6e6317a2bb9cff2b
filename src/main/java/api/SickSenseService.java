/*
 * Declares three JSON POST endpoints that Retrofit implements in ServiceFactory: create a user,
 * create a report and update a user by id. Report and update calls carry the token as an
 * accessToken query parameter, and each body is a prebuilt RequestBody.
 */
package api;

import okhttp3.RequestBody;

import retrofit2.Call;

import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.User;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SickSenseService {
    @Headers("Content-Type: application/json")
    @POST("/users/")
    Call<User.Model> createUser(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json")
    @POST("/reports/")
    Call<Report.Model> createReport(@Body RequestBody requestBody, @Query("accessToken") String authToken);

    @Headers("Content-Type: application/json")
    @POST("/users/{userId}/")
    Call<User.Model> updateUserById(@Body RequestBody requestBody, @Path("userId") Long userId, @Query("accessToken") String authToken);

}

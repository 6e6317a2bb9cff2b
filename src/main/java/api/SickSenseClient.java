/*
 * Turns app model objects into JSON request bodies and sends them through the SickSenseService
 * proxy from a new ServiceFactory. Each public method builds a JsonObject field by field and
 * leaves out optional fields that are null or empty. It then serializes the object with
 * toRequestBody and enqueues the call, so the given Callback receives the result asynchronously.
 * Report and user-update calls pass the user's access token as a query parameter, while user
 * creation derives its credentials from the token argument.
 */
package api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.content.Context;

import app.core.DateFormatter;

import retrofit2.Call;
import retrofit2.Callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;

import java.io.IOException;

public class SickSenseClient {

    private final Context context;
    private final SickSenseService service;

    public SickSenseClient(Context context) {
        this.context = context;
        this.service = (new ServiceFactory()).getService();
    }

    /**
     * Serializes the JSON tree with a default Gson into a body typed application/json.
     */
    public static RequestBody toRequestBody(Context context, JsonObject jsonObject) {
        Gson gson = new GsonBuilder().create();
        String jsonString = gson.toJson(jsonObject);
        return RequestBody.create(MediaType.parse("application/json"), jsonString);
    }

    public void registerUser(String token, User user, Callback callback) throws IOException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", token + "@survey.example");
        jsonObject.addProperty("password", token);
        jsonObject.addProperty("platform", "doctormeandroid");
        jsonObject.addProperty("gender", user.getCodePrefix());
        if (user.getBirthYear() != null && !user.getBirthYear().equals("")) {
            // The stored year is lowered by 543 before sending, so "2530" becomes "1987"; a
            // non-numeric value throws NumberFormatException before any request is made.
            jsonObject.addProperty("birthYear", ((Integer.parseInt(user.getBirthYear()) - 543) + ""));
        }

        if (user.getAddress() != null && !user.getAddress().equals("")) {
            // The stored address string is parsed by LocationAddress, and its province is sent
            // under the key "city".
            LocationAddress locationAddress = new LocationAddress(user.getAddress());

            JsonObject jsonAddress = new JsonObject();
            jsonAddress.addProperty("subdistrict", locationAddress.getSubdistrict());
            jsonAddress.addProperty("district", locationAddress.getDistrict());
            jsonAddress.addProperty("city", locationAddress.getProvince());

            jsonObject.add("address", jsonAddress);
        }

        RequestBody requestBody = toRequestBody(context, jsonObject);

        Call<User.Model> call = service.createUser(requestBody);
        call.enqueue(callback);
    }

    public void submitReport(Report report, User user, Callback callback) throws IOException {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("platform", "doctormeandroid");
        jsonObject.addProperty("isFine", report.isFine());

        // json array
        if (!report.isFine()) {
            // Symptoms are sent only for reports that are not fine, as translated names in list
            // order.
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < report.getSymptoms().size(); i++) {
                jsonArray.add(((SymptomItem) report.getSymptoms().get(i)).getTranslatedName());
            }
            jsonObject.add("symptoms", jsonArray);
        }
        jsonObject.addProperty("animalContact", report.hasAnimalContact());
        // startedAt and createdAt go through the same DateFormatter call, so both timestamps share
        // one format.
        jsonObject.addProperty("startedAt", DateFormatter.format(report.getStartedDate(), 7));
        jsonObject.addProperty("moreInfo", report.getSymptomText());
        jsonObject.addProperty("createdAt", DateFormatter.format(report.getCreatedAt(), 7));

        // surveillanceGroup is sent only when the user has a non-empty one.
        if (user.getSurveillanceGroup() != null && !user.getSurveillanceGroup().equals("")) {
            jsonObject.addProperty("surveillanceGroup", user.getSurveillanceGroup());
        }

        // Location is added only when both coordinates are present; a lone latitude or longitude
        // is not sent.
        if (report.getLatitude() != null && report.getLongitude() != null) {
            JsonObject location = new JsonObject();
            location.addProperty("latitude", report.getLatitude());
            location.addProperty("longitude", report.getLongitude());

            jsonObject.add("location", location);
        }


        RequestBody requestBody = toRequestBody(context, jsonObject);

        Call<Report.Model> call = service.createReport(requestBody, user.getAccessToken());
        call.enqueue(callback);
    }

    // /users/{userId}/ [POST]
    public void updateUser(Long userId, User user, Callback callback) throws IOException {
        // Sends the same profile fields as registerUser, without email and password, to the given
        // user id with the access token.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "doctormeandroid");
        jsonObject.addProperty("gender", user.getCodePrefix());
        // Same birth-year adjustment as registration: a stored "2530" is sent as "1987".
        if (user.getBirthYear() != null && !user.getBirthYear().equals("")) {
            jsonObject.addProperty("birthYear", ((Integer.parseInt(user.getBirthYear()) - 543) + ""));
        }
        if (user.getAddress() != null && !user.getAddress().equals("")) {
            LocationAddress locationAddress = new LocationAddress(user.getAddress());

            JsonObject jsonAddress = new JsonObject();
            jsonAddress.addProperty("subdistrict", locationAddress.getSubdistrict());
            jsonAddress.addProperty("district", locationAddress.getDistrict());
            jsonAddress.addProperty("city", locationAddress.getProvince());

            jsonObject.add("address", jsonAddress);
        }


        RequestBody requestBody = toRequestBody(context, jsonObject);

        Call<User.Model> call = service.updateUserById(requestBody, userId, user.getAccessToken());
        call.enqueue(callback);
    }

}
